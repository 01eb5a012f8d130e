/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.cyrodor.views;

public interface OnMaterialAlertDialogListener {

}
