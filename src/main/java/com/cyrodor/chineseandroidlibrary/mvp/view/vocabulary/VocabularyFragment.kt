/*
 * Shows one pager page of vocabulary sentences and handles the actions its list rows request. The
 * pager position, the host view id of the trophy layout and an optional word are set by
 * newInstance. They are saved in onSaveInstanceState and read back in onCreateView, because a
 * recreated fragment starts with default field values. onCreateView starts VocabularyAsyncTask,
 * which reports back through onPreDataLoaded and onPostDataLoaded; the latter builds the list and
 * its VocabularyAdapter. Recording needs three permissions: if any is missing, all are requested,
 * and onRequestPermissionsResult resumes recording. The shared audio player is stopped in onStop
 * and released in onDestroy.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyrodor.adapters.recyclerview.APERecyclerViewSpacesItemDecoration
import com.cyrodor.animation.APETransitionUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence
import com.cyrodor.chineseandroidlibrary.mvp.adapter.VocabularyAdapter
import com.cyrodor.chineseandroidlibrary.mvp.callback.OnVocabularyListener
import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyAsyncTask
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.view.admin.AdminListView
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseFragmentView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.SpeakingGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity
import com.cyrodor.chineseandroidlibrary.utils.AudioUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences


class VocabularyFragment : ChineseBaseFragmentView(), VocabularyFragmentInterface, OnVocabularyListener {

    private var progressBar: ProgressBar? = null
    private var adapter: VocabularyAdapter? = null
    /**
     * This pixel spacing is replaced in onCreateView by the size_4dp dimension before the list is
     * built.
     */
    private var verticalSpacing = 8
    /**
     * This value picks which page of data VocabularyAsyncTask loads.
     */
    private var viewPagerPosition = 0
    /**
     * This is the id of a view in the host activity, not in this fragment's layout.
     */
    private var trophyLayoutResource = 0
    private var trophyLayout: RelativeLayout? = null
    private var wordVocabularyCharacter: String? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // State is saved only for a non-negative position. When it is not saved, a restored bundle
        // yields getInt's default 0 and a null word.
        if (viewPagerPosition >= 0) {
            outState.putInt("position", viewPagerPosition)
            outState.putInt("resourceId", trophyLayoutResource)
            outState.putString("word", wordVocabularyCharacter)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, so its root layout_ attributes are not resolved
        // against the container.
        val rootView: View = inflater.inflate(R.layout.fragment_vocabulary, null)

        if (savedInstanceState != null) {
            // Restored values replace the defaults of a recreated fragment. The values newInstance
            // set are not kept by the framework itself.
            viewPagerPosition = savedInstanceState.getInt("position")
            trophyLayoutResource = savedInstanceState.getInt("resourceId")
            wordVocabularyCharacter = savedInstanceState.getString("word")
        }

        // Obtener layout trofeo
        trophyLayout = activity?.findViewById(trophyLayoutResource)

        // Inicializar el recycler view
        verticalSpacing = resources.getDimensionPixelSize(R.dimen.size_4dp)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        // Both views are looked up before the load starts, so the data callbacks find them set.
        progressBar = rootView.findViewById(R.id.progressBar)

        // Obtenemos las frases y cargamos el recycler view
        VocabularyAsyncTask(this, viewPagerPosition, wordVocabularyCharacter).execute()

        return rootView
    }

    override fun onStop() {
        // Detiene el reproductor de audio al parar el fragment
        AudioUtil.getInstance().stopPlayer()

        super.onStop()
    }

    override fun onDestroy() {
        // Libera el reproductor de audio al destruir el fragment
        AudioUtil.getInstance().destroyPlayer()

        super.onDestroy()
    }

    override fun onPreDataLoaded() {
        progressBar?.visibility = View.VISIBLE
    }

    /**
     * Runs after loading finishes. It lays the list out vertically with the spacing from
     * onCreateView, and the adapter gets this fragment as its listener along with the trophy view.
     */
    override fun onPostDataLoaded(arraySentences: ArrayList<ChineseSentence>) {
        // Recycler View
        recyclerView?.run {
            // This tells the list that adapter changes do not alter its own size, so it can skip a
            // full relayout.
            setHasFixedSize(true)

            // Inicializar el LayoutManager de la RecyclerView
            val recyclerViewLayoutMnager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

            // Inicializar espaciado entre filas
            val decoration = APERecyclerViewSpacesItemDecoration(
                0,
                1,
                verticalSpacing, verticalSpacing
            )

            // Inicializar el RecyclerView
            addItemDecoration(decoration)
            layoutManager = recyclerViewLayoutMnager
        }

        // Adaptador de frases
        adapter = VocabularyAdapter(this, arraySentences, true, trophyLayout)
        recyclerView?.adapter = adapter

        // The progress bar shown in onPreDataLoaded is swapped for the filled list.
        progressBar?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    override fun onScrollToPosition(position: Int) {
        // Scrolls with an animation instead of jumping to the position.
        recyclerView?.smoothScrollToPosition(position)
    }

    /*
    OnVocabularyListener response
     */

    override fun onRecordAudio() {
        // This follows the same permission check as the record button.
        onRecordBtnClicked()
    }

    override fun onShowOnlyInPro() {
        val mNewIntent = Intent(activity, ProVersionActivity::class.java)
        // Starts ProVersionActivity with a "modo" extra and slides it up over this screen.
        mNewIntent.putExtra("modo", 4356)
        startActivity(mNewIntent)
        APETransitionUtil.slidUp(activity)
    }

    override fun onAdminMode(chineseSentence: ChineseSentence?) {
        // Abre el activity dependiendo de si está o no el modo administrador
        if (ChineseSharedPreferences.getInstance().isAdminModeOn(activity)) {
            val mNewIntent = Intent(activity, AdminListView::class.java)
            // The sentence travels as an intent extra, so ChineseSentence has to be Serializable
            // or Parcelable for this putExtra overload to apply.
            mNewIntent.putExtra("FRASE_TO_OPEN", chineseSentence)
            activity?.startActivity(mNewIntent)
        }
    }

    /**
     * Recording starts only when RECORD_AUDIO and both storage permissions are granted. If any one
     * is missing, all three are requested in a single call.
     */
    override fun onRecordBtnClicked() {
        activity?.run {
            applicationContext?.run {
                // Sin los permisos de grabación y almacenamiento se solicitan al usuario
                if ((ContextCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )) == PackageManager.PERMISSION_GRANTED
                    && (ContextCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )) == PackageManager.PERMISSION_GRANTED
                ) {
                    adapter?.recordAudio(activity!!)
                } else {
                    // Qualifying with this@VocabularyFragment makes the fragment's
                    // requestPermissions the target, since `this` inside run is a Context. The
                    // answer therefore comes back to this fragment's onRequestPermissionsResult.
                    this@VocabularyFragment.requestPermissions(
                        arrayOf(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), ConstantUtil.REQUEST_CODE_RECORD_AUDIO
                    )
                }
            }
        }
    }

    /**
     * After a 300 ms delay, opens the speaking game with the sentence's audio value under
     * "CARACTERER_TO_OPEN". That extra is null when no sentence is given.
     */
    override fun onOpenPronunciationGame(chineseSentence: ChineseSentence?) {
        Handler().postDelayed({
            val mNewIntent = Intent(activity, SpeakingGameView::class.java)
            mNewIntent.putExtra("CARACTERER_TO_OPEN", chineseSentence?.audio)
            startActivity(mNewIntent)
            APETransitionUtil.slidLeft(activity)
        }, 300)
    }

    /**
     * Only the recording request code is handled. An empty result, as with a cancelled dialog,
     * starts nothing, and only the first entry (RECORD_AUDIO) is checked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        activity?.run {
            applicationContext?.run {
                // Permiso de grabación concedido por el usuario
                when(requestCode) {
                    ConstantUtil.REQUEST_CODE_RECORD_AUDIO -> {
                        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // Here `this` is the application context from the enclosing run, not
                            // the activity passed in onRecordBtnClicked.
                            adapter?.recordAudio(this)
                        }
                        return
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The fields are set directly on the new instance rather than through arguments. They
         * outlive recreation only through onSaveInstanceState.
         */
        fun newInstance(position: Int, layoutTrofeoResource: Int, wordVocabularyCharacter: String?): VocabularyFragment {
            return VocabularyFragment().apply {
                viewPagerPosition = position
                trophyLayoutResource = layoutTrofeoResource
                this.wordVocabularyCharacter = wordVocabularyCharacter
            }
        }
    }
}
