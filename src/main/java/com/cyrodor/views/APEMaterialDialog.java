/*
 * Declares an empty class with no fields or methods in this package.
 */
package com.cyrodor.views;

public class APEMaterialDialog {

}
