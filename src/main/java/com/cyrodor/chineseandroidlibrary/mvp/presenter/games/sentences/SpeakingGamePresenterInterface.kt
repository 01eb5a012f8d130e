package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.sentences

/**
 * Interfaz presenter del juego de Speaking.
 */
interface SpeakingGamePresenterInterface {

    /**
     * Both arguments and the result are nullable, so callers must handle null.
     */
    fun getCleanResult(originalData: String?, result : String?) : String?

}
