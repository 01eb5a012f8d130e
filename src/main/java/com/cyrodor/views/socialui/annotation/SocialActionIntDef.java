/*
 * Source-retained annotation that lets lint limit annotated long values to 1, 2, 3 or 4.
 */
package com.cyrodor.views.socialui.annotation;

import androidx.annotation.LongDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@LongDef({1L, 2L, 3L, 4L})
public @interface SocialActionIntDef {}
