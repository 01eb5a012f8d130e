package com.cyrodor.views.socialui.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only, so it does not exist at runtime; only the four listed values are intended.
 */
@Retention(RetentionPolicy.SOURCE)
@SocialActionDef({1L, 2L, 3L, 4L})
public @interface SocialActionIntDef {}
