/*
 * Builds an image address by joining an Image's root path with one of its size variants. The
 * variant is chosen by a requested quality and falls back from high to medium to low.
 * hasValidImageUrl reports whether any variant exists. getImageUrl resolves the address through
 * the quality chain, then adjusts it for older Android versions. One shared instance is reached
 * through instance.
 */
package com.cyrodor.mvp.model.api

import android.os.Build

import com.cyrodor.enginebaseclass.APIBaseModel

class ImageUtil : APIBaseModel() {
    companion object {
        /**
         * Created on first access through Holder and reused afterwards.
         */
        val instance: ImageUtil by lazy { Holder.INSTANCE }
    }

    fun hasValidImageUrl(image: Image?): Boolean {
        return try {
            if (image != null) {
                // True when any of the five variants is non-null and non-empty; unlike
                // isUrlAvailable, the text "null" counts as present here.
                image.versions?.sizeLarge.isNullOrEmpty().not() ||
                        image.versions?.sizeMedium.isNullOrEmpty().not() ||
                        image.versions?.sizeSmall.isNullOrEmpty().not() ||
                        image.versions?.sizeIco.isNullOrEmpty().not() ||
                        image.versions?.sizeOriginal.isNullOrEmpty().not()
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun getImageUrl(image: Image?, qualityCode: String = "HIGH", isWifiConnected: Boolean = true): String {
        return if (image != null) {
            var finalQualityCode = qualityCode
            // On Wi-Fi the requested quality is ignored and HIGH is used; LOW with isWifiConnected
            // false reaches getLowQuality, but LOW with true reaches getHighQuality.
            if (isWifiConnected) {
                finalQualityCode = "HIGH"
            }
            filterSecureUrlOldAndroids(getAvailableUrl(finalQualityCode, image))
        } else {
            ""
        }
    }

    private fun getAvailableUrl(qualityCode: String, image: Image): String {
        // Matching ignores case, and any code other than HIGH or MEDIUM selects low quality.
        return if (qualityCode.equals("HIGH", true)) {
            getHighQuality(image)
        } else if (qualityCode.equals("MEDIUM", true)) {
            getMediumQuality(image)
        } else {
            getLowQuality(image)
        }
    }

    private fun getHighQuality(image: Image): String {
        log(ImageUtil::class.java.simpleName, ">>> QUALITY HIGH <<<")
        // Tries original, then large, then the medium chain; with only sizeSmall set, HIGH passes
        // original, large and medium and returns rootPath plus sizeSmall.
        return if (isUrlAvailable(image.versions?.sizeOriginal)) {
            image.rootPath!! + image.versions?.sizeOriginal!!
        } else if (isUrlAvailable(image.versions?.sizeLarge)) {
            image.rootPath!! + image.versions?.sizeLarge!!
        } else {
            getMediumQuality(image)
        }
    }

    private fun getMediumQuality(image: Image): String {
        log(ImageUtil::class.java.simpleName, ">>> QUALITY MEDIUM <<<")
        return if (isUrlAvailable(image.versions?.sizeMedium)) {
            image.rootPath!! + image.versions?.sizeMedium!!
        } else {
            getLowQuality(image)
        }
    }

    private fun getLowQuality(image: Image): String {
        log(ImageUtil::class.java.simpleName, ">>> QUALITY LOW <<<")
        return if (isUrlAvailable(image.versions?.sizeSmall)) {
            image.rootPath!! + image.versions?.sizeSmall!!
        } else if (isUrlAvailable(image.versions?.sizeIco)) {
            image.rootPath!! + image.versions?.sizeIco!!
        } else if (isUrlAvailable(image.versions?.sizeOriginal)) {
            image.rootPath!! + image.versions?.sizeOriginal!!
        } else {
            // Used when no variant is usable: the address is built from rootPath, folder and name.
            image.rootPath!! + image.folder!! + "/" + image.name!!
        }
    }

    private fun isUrlAvailable(url: String?): Boolean {
        return if (url == null) {
            false
        } else {
            // Usable only if non-empty and not the literal text null in any letter case.
            url.length > 0 && url.equals("null", true).not()
        }
    }

    private fun filterSecureUrlOldAndroids(url: String): String {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below API 21 every occurrence of https in the address becomes http.
            url.replace("https", "http")
        } else {
            url
        }
    }

    private object Holder {
        val INSTANCE = ImageUtil()
    }
}
