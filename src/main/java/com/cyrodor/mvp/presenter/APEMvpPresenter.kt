/*
 * Base class for presenters: holds the APEMvpInterfaceView and implements every
 * APEMvpInterfacePresenter lifecycle callback as a no-op, so subclasses override only what they
 * need and need not call super. The context getter runs on each read; a Fragment view gives
 * requireContext(), and any other view is cast to Context, so a view that is neither throws
 * ClassCastException.
 */
package com.cyrodor.mvp.presenter

import android.content.Context
import androidx.fragment.app.Fragment
import com.cyrodor.enginebaseclass.APEBaseModel
import com.cyrodor.mvp.view.APEMvpInterfaceView

/**
 * Base presenter for an activity or fragment view. The views create it in a field initializer,
 * before the activity has a context, so the context is looked up only when it is read.
 *
 * The lifecycle callbacks do nothing here; subclasses override the ones they need.
 */
open class APEMvpPresenter(protected var view: APEMvpInterfaceView) : APEMvpInterfacePresenter {

    /**
     * Subclasses set their own simple name in init.
     */
    protected var tag: String = APEMvpPresenter::class.java.simpleName

    /**
     * The activity itself, or the host of a fragment view; a detached fragment throws
     * IllegalStateException.
     */
    protected val context: Context
        get() = (view as? Fragment)?.requireContext() ?: view as Context

    /**
     * The tag parameter shadows the tag field, so the caller chooses which tag is logged.
     */
    protected fun log(tag: String, message: String) {
        APEBaseModel.log(tag, message)
    }

    //region APEMvpInterfacePresenter

    override fun onAttach() {}

    override fun onCreate() {}

    override fun onActivityCreated() {}

    override fun onCreateView() {}

    override fun onViewCreated() {}

    override fun onStart() {}

    override fun onRestart() {}

    override fun onResume() {}

    override fun doAfterFragmentCreation() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroyView() {}

    override fun onDestroy() {}

    override fun onDetach() {}

    //endregion
}
