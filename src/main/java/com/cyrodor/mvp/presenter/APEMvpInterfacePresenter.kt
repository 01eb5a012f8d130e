/*
 * Declares presenter hooks named after activity and fragment lifecycle stages, plus
 * doAfterFragmentCreation; nothing here enforces a calling order.
 */
package com.cyrodor.mvp.presenter

interface APEMvpInterfacePresenter {

    fun onAttach()
    fun onCreate()
    fun onActivityCreated()
    fun onCreateView()
    fun onViewCreated()
    fun onStart()
    fun onRestart()
    fun onResume()

    fun doAfterFragmentCreation()

    fun onPause()
    fun onStop()
    fun onDestroyView()
    fun onDestroy()
    fun onDetach()

}
