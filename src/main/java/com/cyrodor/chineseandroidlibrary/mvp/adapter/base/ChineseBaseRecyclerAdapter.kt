/*
 * Base for the library's RecyclerView adapters. It gives subclasses color values resolved from
 * resources and a helper that loads a URL into an ImageView through GlideUtil. Subclasses call
 * initColors from their constructor before rows bind, since the color fields stay 0 until then.
 */
package com.cyrodor.chineseandroidlibrary.mvp.adapter.base

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewAdapter
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.image.GlideUtil
import com.cyrodor.image.OnLoadImageListener

open class ChineseBaseRecyclerAdapter : APEBaseRecyclerViewAdapter() {

    protected var colorRed = 0
    protected var colorGreen = 0
    protected var colorGrisPanel = 0
    protected var colorGrisIconos = 0
    protected var colorApp = 0
    protected var colorStarred = 0

    protected fun initColors(context: Context) {
        // Besides loading colors, this sets the global BaseApplication.PRO_VERSION flag from
        // shared preferences each time an adapter initializes its colors.
        BaseApplication.PRO_VERSION = ChineseSharedPreferences.isProVersionPurchase(context)
        colorRed = ContextCompat.getColor(context, R.color.rojo_wrong)
        colorGreen = ContextCompat.getColor(context, R.color.verde_ok)
        colorGrisPanel = ContextCompat.getColor(context, R.color.gris_panel)
        colorApp = ContextCompat.getColor(context, R.color.color_app)
        colorStarred = ContextCompat.getColor(context, R.color.rojo_wrong)
    }

    protected fun loadImage(imageView: ImageView?, url: String?) {
        imageView?.let {
            // A null or empty URL skips loading and hides the view; INVISIBLE keeps its space in
            // the layout.
            if (!url.isNullOrEmpty()) {
                GlideUtil.loadImage(it.context,
                        -1,
                        350,
                        -1,
                        url,
                        -1,
                        null,
                        it,
                        true,
                        1,
                        object : OnLoadImageListener {
                            override fun onLoadComplete(imageView: ImageView?) {
                                // Shows the view passed back by the listener, while a failed load
                                // hides the captured view instead.
                                imageView?.visibility = View.VISIBLE
                            }

                            override fun onLoadError(error: String?) {
                                it.visibility = View.INVISIBLE
                            }
                        })
            } else {
                it.visibility = View.INVISIBLE
            }
        }
    }

}
