/*
 * Binds a list of Chinese words to expandable cards in a RecyclerView and wires each card's
 * buttons to audio, clipboard, sharing, starring, picture-card, admin and stroke-game actions. The
 * constructor reads display preferences, colours, time-unit strings and a readable word database
 * once. It also builds a list of expand flags with one entry per word, which later taps toggle. On
 * each bind, initListeners attaches click handlers and fillCaracter fills the card, in that order.
 * Words from another HSK level, outside the starred list, get only a level badge and a tap that
 * opens the word in another app. All other words get the full set of controls.
 */
package com.cyrodor.chineseandroidlibrary.dictionarylist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cyrodor.adapters.OnRecyclerViewClick;
import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder;
import com.cyrodor.animation.APETransitionUtil;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.base.ChineseBaseRecyclerAdapter;
import com.cyrodor.chineseandroidlibrary.callbacks.OnDictionaryListener;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacterUtil;
import com.cyrodor.chineseandroidlibrary.mvp.data.database.ChineseSqlOpenHelper;
import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyMenuUtil;
import com.cyrodor.chineseandroidlibrary.mvp.view.admin.AdminListView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.picturecard.PictureCardFullScreenView;
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity;
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil;
import com.cyrodor.chineseandroidlibrary.utils.AudioUtil;
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations;
import com.cyrodor.chineseandroidlibrary.utils.ChineseApps;
import com.cyrodor.chineseandroidlibrary.utils.ChineseClipboard;
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.dateformat.APEDateUtil;
import com.cyrodor.network.APEConnectivityUtil;
import com.cyrodor.playaudioispeech.TTSEngine;

import java.util.ArrayList;

/**
 * Expand state lives in arrayCaracteresDesplegados, kept index-aligned with arrayCaracteres, so an
 * item's position picks both its word and its flag. Per-card actions call back to the host through
 * onDictionaryListener. The cassette action also reaches back through recordAudioViewHolder.
 */
public class DictionaryListAdapter extends ChineseBaseRecyclerAdapter {

    /**
     * The words shown, one per row. getItemCount and the bounds checks in getCharacterFromArray
     * read it directly, so changes to this list must be followed by the matching flag-list update.
     */
    private final ArrayList<ChineseCharacter> arrayCaracteres;
    /**
     * One expand flag per entry of arrayCaracteres, at the same index. initArrayDesplegados
     * rebuilds it, removeItemArrayDesplegados shrinks it, and changeDetailVisibility flips single
     * entries.
     */
    private final ArrayList<Boolean> arrayCaracteresDesplegados;
    /**
     * Preference read in the constructor. It decides whether initArrayDesplegados starts every
     * card expanded or collapsed.
     */
    private boolean isCardsExpandedEnabled;
    /**
     * Localised unit words passed to APEDateUtil to build the "saved ... ago" label, plus the word
     * appended after the sentence count.
     */
    private final String minute, minutes, hour, hours, day, days, week, weeks, month, months, year, years, aMoment, sentencesString;
    private final RelativeLayout layoutTrofeo;
    /**
     * Card whose cassette button was tapped last. recordAudio records for this card's word and
     * does nothing until some card has been tapped.
     */
    private CaracterViewHolder recordAudioViewHolder;
    /**
     * Both feature flags are read once when the adapter is built, so a change in readiness shows
     * only in a new adapter.
     */
    private Boolean isNewSentencesAppReady = VocabularyMenuUtil.Companion.getInstance().isNewSentencesAppReady();
    private Boolean isPictureCardAppReady = PictureCardUtil.getInstance().isPictureCardAppReady();
    private Boolean isAdminMode = false;
    private TTSEngine ttsEngine;
    /**
     * Opened readable in the constructor and kept for the adapter's lifetime. setSentencesCount
     * queries it on each bind of an eligible card.
     */
    private SQLiteDatabase hanyuDB;

    //HSK Level colors
    private int colorHsk1, colorHsk2, colorHsk3, colorHsk4, colorHsk5, colorClassifiers, colorNumbers;

    /**
     * When owner is given, its activity replaces the passed context and the owner itself must
     * implement OnDictionaryListener. When owner is null, the context must implement it. In either
     * case a wrong type makes the cast throw ClassCastException.
     */
    public DictionaryListAdapter(Fragment owner, Context context, ArrayList<ChineseCharacter> arrayCaracteres,
                                 boolean isDictionaryFragment, boolean isStarred, RelativeLayout layoutTrofeo) {
        super();

        if (owner != null) {
            context = owner.getActivity();
            onDictionaryListener = (OnDictionaryListener) owner;
        } else {
            onDictionaryListener = (OnDictionaryListener) context;
        }

        this.arrayCaracteres = arrayCaracteres;
        this.isDictionaryFragment = isDictionaryFragment;
        this.isStarred = isStarred;
        this.layoutTrofeo = layoutTrofeo;

        isHanziColorEnabled = ChineseSharedPreferences.getInstance().isHanziColorEnabled(context);
        isTraditionalHanziEnabled = ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(context);
        starredPreferences = context.getSharedPreferences("StarredPreferences", Context.MODE_PRIVATE);
        pinyinMode = ChineseSharedPreferences.getInstance().getPinyinMode(context);
        isCardsExpandedEnabled = ChineseSharedPreferences.getInstance().isCardsExpandedEnabled(context);
        isAdminMode = ChineseSharedPreferences.getInstance().isAdminModeOn(context);

        // Base hanzi size in pixels. controlTextLenght scales it down by word length.
        caracterSize = context.getResources().getDimension(R.dimen.text_50sp);

        arrayCaracteresDesplegados = new ArrayList<>();

        // The TTS engine is fetched only in the dictionary app. It is prepared only when an owner
        // fragment supplies the activity, and the play button checks for null before using it.
        if (BaseApplication.DICTIONARY_APP) {
            ttsEngine = TTSEngine.getInstance();
            if (owner != null) ttsEngine.prepareTTSEngine(owner.getActivity());
        }

        // Needs arrayCaracteres and isCardsExpandedEnabled already set, since it sizes and fills
        // the flag list from them.
        initArrayDesplegados();

        colorApp = ContextCompat.getColor(context, R.color.color_app);
        colorStarred = ContextCompat.getColor(context, R.color.hsk1_dark_color);
        colorGrisIconos = ContextCompat.getColor(context, R.color.gris_iconos);
        hanyuDB = new ChineseSqlOpenHelper(context, BaseApplication.CARACTERES_DB_NAME).getReadableDatabase();

        //Time ago strings
        minute = context.getString(R.string.minuto);
        minutes = context.getString(R.string.minutos);
        hour = context.getString(R.string.hora);
        hours = context.getString(R.string.horass);
        day = context.getString(R.string.dia);
        days = context.getString(R.string.dias);
        week = context.getString(R.string.semana);
        weeks = context.getString(R.string.semanas);
        month = context.getString(R.string.mes);
        months = context.getString(R.string.meses);
        year = context.getString(R.string.anyo);
        years = context.getString(R.string.anyos);
        aMoment = context.getString(R.string.aMoment);

        //Sentences string
        sentencesString = context.getString(R.string.sentencesMinus);

        //HSK Level colors
        colorHsk1 = ContextCompat.getColor(context, R.color.hsk1_color);
        colorHsk2 = ContextCompat.getColor(context, R.color.hsk2_color);
        colorHsk3 = ContextCompat.getColor(context, R.color.hsk3_color);
        colorHsk4 = ContextCompat.getColor(context, R.color.hsk4_color);
        colorHsk5 = ContextCompat.getColor(context, R.color.hsk5_color);
        colorClassifiers = ContextCompat.getColor(context, R.color.hskcl_color);
        colorNumbers = ContextCompat.getColor(context, R.color.hsknumbers_color);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return arrayCaracteres != null ? arrayCaracteres.size() : 0;
    }

    @NonNull
    @Override
    public APEBaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored and every row inflates item_caracter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caracter, parent, false);

        // The adapter is passed as the click target, so the holder's row taps arrive at the
        // adapter's onClick.
        return new CaracterViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull APEBaseRecyclerViewHolder holder, int position) {
        // Uses holder.getAdapterPosition() rather than the position argument. While a holder is
        // detached this can be -1, which getCharacterFromArray turns into null so the bind is
        // skipped.
        super.onBindViewHolder(holder, holder.getAdapterPosition());

        if (holder.getAdapterPosition() < arrayCaracteres.size()) {
            ChineseCharacter car = getCharacterFromArray(holder.getAdapterPosition());
            if (car != null) {
                // Listeners are attached before the card is filled, so any visibility fillCaracter
                // sets, such as imgPictureCard, is the final one for this bind.
                initListeners((CaracterViewHolder) holder, car);
                fillCaracter(holder, car);
            }
        }
    }

    //region General Functions
    private void fillCaracter(APEBaseRecyclerViewHolder holder, ChineseCharacter car) {
        CaracterViewHolder mHolder = (CaracterViewHolder) holder;

        hideShowDetailView(mHolder);

        loadCaracterData(mHolder.caracter, mHolder.caracterSimplified, mHolder.caracterTraditional, car);
        setPinyin(mHolder, car);
        controlTextLenght(mHolder, car);
        setTranslation(mHolder, car);
        checkStarred(mHolder.imgStarred, car);

        loadStarredDate(mHolder, car);
        loadErrorsData(mHolder, car);

        setSentencesCount(car, mHolder.lblSentncesCount, mHolder.lblSentnces);
        setupHskLevel(holder, car);

        // Picture-card availability is a single adapter-wide flag, so every card shows or hides
        // this button alike.
        if (!isPictureCardAppReady) mHolder.imgPictureCard.setVisibility(View.GONE);
        else mHolder.imgPictureCard.setVisibility(View.VISIBLE);
    }

    /**
     * A word whose level differs from the app's own level, outside the starred list, loses its
     * play button and footer and shows a coloured badge instead. Levels 1 to 5 get their HSK
     * colour. Level 6 uses the classifier colour and level 7 the numbers colour. Any other level
     * matches no case, so the badge keeps the text and colour it already had.
     */
    private void setupHskLevel(APEBaseRecyclerViewHolder holder, ChineseCharacter car) {
        if (car.getHskLevel() != BaseApplication.APP_ID && !isStarred) {
            CaracterViewHolder mHolder = (CaracterViewHolder) holder;
            mHolder.imgPlayAudio.setVisibility(View.GONE);
            mHolder.lblHskLevel.setVisibility(View.VISIBLE);
            mHolder.footerButtons.setVisibility(View.GONE);

            switch (car.getHskLevel()) {
                case 1:
                    mHolder.lblHskLevel.setBackgroundColor(colorHsk1);
                    mHolder.lblHskLevel.setText(R.string.hsk1lite);
                    break;

                case 2:
                    mHolder.lblHskLevel.setBackgroundColor(colorHsk2);
                    mHolder.lblHskLevel.setText(R.string.hsk2lite);
                    break;

                case 3:
                    mHolder.lblHskLevel.setBackgroundColor(colorHsk3);
                    mHolder.lblHskLevel.setText(R.string.hsk3lite);
                    break;

                case 4:
                    mHolder.lblHskLevel.setBackgroundColor(colorHsk4);
                    mHolder.lblHskLevel.setText(R.string.hsk4lite);
                    break;

                case 5:
                    mHolder.lblHskLevel.setBackgroundColor(colorHsk5);
                    mHolder.lblHskLevel.setText(R.string.hsk5lite);
                    break;

                case 6:
                    mHolder.lblHskLevel.setBackgroundColor(colorClassifiers);
                    mHolder.lblHskLevel.setText(R.string.hskcllite);
                    break;

                case 7:
                    mHolder.lblHskLevel.setBackgroundColor(colorNumbers);
                    mHolder.lblHskLevel.setText(R.string.hsknumberslite);
                    break;
            }
        } else {
            CaracterViewHolder mHolder = (CaracterViewHolder) holder;
            mHolder.imgPlayAudio.setVisibility(View.VISIBLE);
            mHolder.lblHskLevel.setVisibility(View.GONE);
            mHolder.footerButtons.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks the word up again by the saved card's current position, so a card that scrolled away
     * or was removed (position -1 or out of range) records nothing. The recording is keyed by
     * getPinyin2 and shown through that card's cassette, play, compare and score views.
     */
    public void recordAudio(Context context) {
        if (recordAudioViewHolder != null) {
            ChineseCharacter car = getCharacterFromArray(recordAudioViewHolder.getAdapterPosition());
            if (car != null) {
                AudioUtil.getInstance().recordAudio(context, recordAudioViewHolder.imgCassette, recordAudioViewHolder.playGrabacion,
                        recordAudioViewHolder.playComparar, car.getPinyin2(), recordAudioViewHolder.lblPuntos, true, layoutTrofeo);
            }
        }
    }
    //endregion

    //region Recycler View Control Functions
    void initArrayDesplegados() {
        arrayCaracteresDesplegados.clear();
        for (int i = 0; i < arrayCaracteres.size(); i++) {
            if (isCardsExpandedEnabled)
                arrayCaracteresDesplegados.add(true);
            else
                arrayCaracteresDesplegados.add(false);
        }
    }

    /**
     * Keeps the flag list aligned when a word is removed at position. An out-of-range position
     * leaves the list as it was.
     */
    void removeItemArrayDesplegados(int position) {
        if (arrayCaracteresDesplegados != null && arrayCaracteresDesplegados.size() > position)
            arrayCaracteresDesplegados.remove(position);
    }

    /**
     * Flips one card's expand flag. With position -1 the size check still passes and get throws,
     * which the catch swallows, so nothing changes.
     */
    private void changeDetailVisibility(int position) {
        try {
            if (arrayCaracteresDesplegados != null && arrayCaracteresDesplegados.size() > position) {
                if (arrayCaracteresDesplegados.get(position)) {
                    arrayCaracteresDesplegados.set(position, false);
                } else {
                    arrayCaracteresDesplegados.set(position, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Caracter Functions
    private ChineseCharacter getCharacterFromArray(int position) {
        // Returns null for a null list, a negative position such as -1, or a position at or past
        // the end. Callers null-check the result instead of catching exceptions.
        if (arrayCaracteres != null && arrayCaracteres.size() > position && position >= 0) {
            return arrayCaracteres.get(position);
        }
        return null;
    }

    /**
     * A card shows its detail view and full translation when its flag is set, when the list is not
     * the dictionary fragment, or when the list holds exactly one word. Otherwise it shows only
     * the first meaning. The short meaning is made INVISIBLE rather than GONE when expanded, so it
     * keeps its space in the layout. If the flag list is shorter than the word list, get throws
     * and the catch leaves the views as they were.
     */
    private void hideShowDetailView(CaracterViewHolder holder) {
        try {
            if (getCharacterFromArray(holder.getAdapterPosition()) != null
                    && (arrayCaracteresDesplegados.get(holder.getAdapterPosition()) || !isDictionaryFragment || arrayCaracteres.size() == 1)) {
                holder.significado.setVisibility(View.INVISIBLE);
                holder.significado2.setVisibility(View.VISIBLE);
                holder.vistaDetalle.setVisibility(View.VISIBLE);
            } else {
                holder.significado.setVisibility(View.VISIBLE);
                holder.significado2.setVisibility(View.GONE);
                holder.vistaDetalle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the view references of one item_caracter card. Whole-row taps are forwarded with the
     * holder's current adapter position.
     */
    private static class CaracterViewHolder extends APEBaseRecyclerViewHolder implements View.OnClickListener {
        private final OnRecyclerViewClick onRecyclerViewClick;
        public final TextView pinyin, pinyin2, significado, significado2, caracter, caracterSimplified, caracterTraditional, lblPuntos, lblFallos;
        public final TextView lblHskLevel, lblSentnces, lblSentncesCount;
        public final ImageView imgStarred, imgPlayAudio, imgShare, imgCassette, playGrabacion, playComparar, imgDictionary, imgStrokes, imgPictureCard;
        public final LinearLayout container, vistaDetalle, lblFallosBackground;
        public final RelativeLayout containerCaracter;
        public final TableRow footerButtons;

        private CaracterViewHolder(View view, DictionaryListAdapter onRecyclerViewClick) {
            super(view, onRecyclerViewClick);

            this.onRecyclerViewClick = onRecyclerViewClick;
            view.setOnClickListener(this);

            container = view.findViewById(R.id.container);
            caracter = view.findViewById(R.id.caracter);
            pinyin = view.findViewById(R.id.pinyin);
            pinyin2 = view.findViewById(R.id.pinyin2);
            significado = view.findViewById(R.id.significado);
            significado2 = view.findViewById(R.id.significado2);
            imgStarred = view.findViewById(R.id.imgStarred);
            imgPlayAudio = view.findViewById(R.id.imgPlayAudio);
            imgShare = view.findViewById(R.id.imgShare);
            imgCassette = view.findViewById(R.id.imgCassette);
            imgPictureCard = view.findViewById(R.id.imgPictureCard);
            playGrabacion = view.findViewById(R.id.playGrabacion);
            playComparar = view.findViewById(R.id.playComparar);
            imgStrokes = view.findViewById(R.id.imgStrokes);
            lblPuntos = view.findViewById(R.id.lblPuntos);
            caracterSimplified = view.findViewById(R.id.caracterSimplified);
            caracterTraditional = view.findViewById(R.id.caracterTraditional);
            lblFallos = view.findViewById(R.id.lblFallos);
            vistaDetalle = view.findViewById(R.id.vistaDetalle);
            containerCaracter = view.findViewById(R.id.containerCaracter);
            imgDictionary = view.findViewById(R.id.imgDictionary);
            lblFallosBackground = view.findViewById(R.id.lblFallosBackground);
            lblSentnces = view.findViewById(R.id.lblSentnces);
            lblSentncesCount = view.findViewById(R.id.lblSentncesCount);
            lblHskLevel = view.findViewById(R.id.lblHskLevel);
            footerButtons = view.findViewById(R.id.footerButtons);

            // The simplified and traditional labels are looked up only to set their font and are
            // not kept as fields.
            setTypeface(new TextView[] { caracter, pinyin, pinyin2, significado, significado2,
                            view.findViewById(R.id.lblTraditional), view.findViewById(R.id.lblSimplified),
                            caracterTraditional, caracterSimplified, this.lblPuntos, lblFallos, lblSentnces, lblSentncesCount },
                    BaseApplication.Fonts.PRODUCT_SANS_REGULAR);

            setTypeface(lblHskLevel, BaseApplication.Fonts.PRODUCT_SANS_BOLD);
        }

        @Override
        public void onClick(View view) {
            onRecyclerViewClick.onClick(view, getAdapterPosition());
        }
    }

    /**
     * Row taps arrive here from CaracterViewHolder and have no effect. Card actions go through the
     * per-view listeners set in initListeners.
     */
    @Override
    public void onClick(View view, int position) {

    }

    /**
     * Both pinyin labels get the same text. controlTextLenght then decides which of the two is
     * visible.
     */
    private void setPinyin(CaracterViewHolder holder, ChineseCharacter car) {
        String pinyin = ChineseCharacterUtil.getPinyin(car, pinyinMode, chineseCharsHandler);
        holder.pinyin.setText(pinyin);
        holder.pinyin2.setText(pinyin);
    }

    /**
     * Meanings are stored separated by "|". With "hello|hi" the full text becomes "hello\n• hi"
     * and significado2 shows "• hello\n• hi". The first "•" sits at index 6, so substring(0, 5)
     * keeps "hello" and drops the newline before it, giving "• hello" on the collapsed line. A
     * single meaning has no "•", so it is shown whole. The indexOf > 0 check prevents substring(0,
     * -1).
     */
    private void setTranslation(CaracterViewHolder holder, ChineseCharacter car) {
        String traduccion = car.getTranslation().replace("|", "\n• ");
        holder.significado2.setText(String.format("• %s", traduccion));

        String firstTranslation = traduccion;

        if (traduccion.contains("•") && traduccion.length() > 1 && traduccion.indexOf("•") > 0)
            firstTranslation = traduccion.substring(0, traduccion.indexOf("•") - 1);

        holder.significado.setText(String.format("• %s", firstTranslation));
    }

    private void controlTextLenght(CaracterViewHolder holder, ChineseCharacter car) {
        // Length is counted in UTF-16 chars, so a hanzi outside the Basic Multilingual Plane
        // counts as two.
        String caracter = ChineseCharacterUtil.getCharacter(car, isTraditionalHanziEnabled);
        String pinyin = ChineseCharacterUtil.getPinyin(car, pinyinMode, chineseCharsHandler);

        // Longer words get smaller hanzi and pinyin moved to the second line. With caracterSize =
        // 100 px: 7 or more characters give 37 px, 4 to 6 give 55 px, 3 gives 80 px, and 2 gives
        // 90 px. A single character gets the full caracterSize, 100 px.
        holder.pinyin.setVisibility(View.VISIBLE);
        holder.pinyin2.setVisibility(View.GONE);
        if (caracter.length() > 6) {
            holder.pinyin.setVisibility(View.GONE);
            holder.pinyin2.setVisibility(View.VISIBLE);
            holder.pinyin2.setText(pinyin);
            holder.caracterSimplified.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (caracterSize * 0.37));
            holder.caracterTraditional.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (caracterSize * 0.37));
        } else if (caracter.length() > 3) {
            holder.pinyin.setVisibility(View.GONE);
            holder.pinyin2.setVisibility(View.VISIBLE);
            holder.pinyin2.setText(pinyin);
            holder.caracterSimplified.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (caracterSize * 0.55));
            holder.caracterTraditional.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (caracterSize * 0.55));
        } else if (caracter.length() > 2) {
            holder.caracterSimplified.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (caracterSize * 0.8));
            holder.caracterTraditional.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (caracterSize * 0.8));
        } else if (caracter.length() > 1) {
            holder.caracterSimplified.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (caracterSize * 0.9));
            holder.caracterTraditional.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (caracterSize * 0.9));
        } else {
            holder.caracterSimplified.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) caracterSize);
            holder.caracterTraditional.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) caracterSize);
        }
    }

    private void loadErrorsData(CaracterViewHolder holder, ChineseCharacter car) {
        // Fail counts are shown only outside the dictionary fragment. Exactly 1 uses the singular
        // string, while 0 and larger counts use the plural one.
        if (!isDictionaryFragment) {
            if (car.getFails() == 1) {
                holder.lblFallos.setText(holder.lblFallos.getContext().getString(R.string.contadorFallo, car.getFails()));
            } else {
                holder.lblFallos.setText(holder.lblFallos.getContext().getString(R.string.contadorFallos, car.getFails()));
            }
            holder.lblFallos.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only in the starred list. The elapsed time is now minus the saved timestamp in milliseconds,
     * so an entry saved 7,200,000 ms ago is rendered by APEDateUtil with the hour and hours unit
     * words.
     */
    private void loadStarredDate(CaracterViewHolder holder, ChineseCharacter car) {
        if (isStarred) {
            holder.lblFallos.setBackgroundColor(colorApp);
            holder.lblFallos.setText(holder.lblFallos.getContext().getString(R.string.saved_time_ago,
                    APEDateUtil.getTimeAgoFromTimestampElapsedFormated(System.currentTimeMillis() - car.getSavedDate(),
                            minute, minutes, hour, hours, day, days, week, weeks, month, months, year, years, aMoment)));
            holder.lblFallos.setVisibility(View.VISIBLE);
            holder.lblFallos.setAlpha(0.65f);
        }
    }

    /**
     * Only words of the app's own level get sentences, and only when the sentences feature is
     * ready. The word is matched anywhere in the four joined sentence parts. It is bound as a
     * parameter inside "%...%" wildcards, so the query text itself is fixed.
     */
    @SuppressLint("DefaultLocale")
    private void setSentencesCount(ChineseCharacter car, TextView lblSentncesCount, TextView lblSentnces) {
        if (BaseApplication.APP_ID == car.getHskLevel() && isNewSentencesAppReady) {
            Cursor mCursor = hanyuDB.rawQuery("SELECT * FROM Frases WHERE primera_parte || segunda_parte " +
                    "|| tercera_parte || cuarta_parte LIKE ?", new String[] { "%" + car.getSimplified() + "%" });

            // The count label shows the full match total, while the list below is cut short.
            if (mCursor.getCount() > 0) {
                lblSentncesCount.setText(String.format("%d %s", mCursor.getCount(), sentencesString));
                StringBuilder txtSentences = new StringBuilder();
                int maxSentences = 10;
                mCursor.moveToFirst();

                // Each row joins columns 1 to 4, the four sentence parts. After appending row i
                // the cursor advances, and once i reaches 10 "..." is added and the loop stops. So
                // at most 11 sentences are listed, and "..." follows whenever more than 10 rows
                // match.
                for (int i = 0; i < mCursor.getCount(); i++) {
                    txtSentences.append("\n").append(mCursor.getString(1)).append(mCursor.getString(2)).append(mCursor.getString(3)).append(mCursor.getString(4));
                    mCursor.moveToNext();

                    if (i >= maxSentences) {
                        txtSentences.append("\n...");
                        break;
                    }
                }

                lblSentnces.setText(txtSentences.toString());
                lblSentnces.setVisibility(View.VISIBLE);
                lblSentncesCount.setVisibility(View.VISIBLE);
            } else {
                lblSentncesCount.setVisibility(View.GONE);
                lblSentnces.setVisibility(View.GONE);
            }
            // The cursor is closed on both the empty and the non-empty path.
            mCursor.close();
        } else {
            lblSentncesCount.setVisibility(View.GONE);
            lblSentnces.setVisibility(View.GONE);
        }
    }
    //endregion

    //region Listeners
    private void initListeners(final CaracterViewHolder holder, final ChineseCharacter car) {

        if (car.getHskLevel() != BaseApplication.APP_ID && !isStarred) {
            //Open in other application listener
            if (holder.containerCaracter != null) {
                // Gated by isButtonEnabledByTimestamp like most handlers here, which limits
                // repeated taps in quick succession.
                holder.containerCaracter.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        final ChineseApps apps = new ChineseApps();
                        apps.openWordInOtherHskApp(v.getContext(), car);
                    }
                });
            }
        } else {
            if (holder.caracter != null && isAdminMode) {
                // Admin only: a long press opens the admin screen for this word. NEW_TASK is set
                // because the view's context may not be an Activity. Returning true consumes the
                // press so no normal click follows.
                holder.caracter.setOnLongClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        if (getCharacterFromArray(holder.getAdapterPosition()) != null) {
                            Intent intent = new Intent(holder.caracter.getContext(), AdminListView.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("CARACTERER_TO_OPEN", getCharacterFromArray(holder.getAdapterPosition()));
                            holder.caracter.getContext().startActivity(intent);
                        }
                    }
                    return true;
                });
            }

            // In admin mode outside the dictionary app, tapping the hanzi copies "simplified
            // (pinyin)", and tapping either meaning label copies the raw translation, still
            // "|"-separated. Each copy also shows the copied text in a toast.
            if (!BaseApplication.DICTIONARY_APP && isAdminMode) {

                if (holder.caracter != null) {
                    holder.caracter.setOnClickListener(v -> {
                        ChineseClipboard.getInstamce().copyToClipBoard(v.getContext(), arrayCaracteres.get(holder.getAdapterPosition()).getSimplified() +
                                " (" + arrayCaracteres.get(holder.getAdapterPosition()).getPinyin() + ")");
                        Toast.makeText(v.getContext(), arrayCaracteres.get(holder.getAdapterPosition()).getSimplified() +
                                " (" + arrayCaracteres.get(holder.getAdapterPosition()).getPinyin() + ")", Toast.LENGTH_SHORT).show();
                    });
                }

                if (holder.significado != null) {
                    holder.significado.setOnClickListener(v -> {
                        ChineseClipboard.getInstamce().copyToClipBoard(v.getContext(), arrayCaracteres.get(holder.getAdapterPosition()).getTranslation());
                        Toast.makeText(v.getContext(), arrayCaracteres.get(holder.getAdapterPosition()).getTranslation(), Toast.LENGTH_SHORT).show();
                    });
                }

                if (holder.significado2 != null) {
                    holder.significado2.setOnClickListener(v -> {
                        ChineseClipboard.getInstamce().copyToClipBoard(v.getContext(), arrayCaracteres.get(holder.getAdapterPosition()).getTranslation());
                        Toast.makeText(v.getContext(), arrayCaracteres.get(holder.getAdapterPosition()).getTranslation(), Toast.LENGTH_SHORT).show();
                    });
                }
            }

            if (holder.containerCaracter != null) {
                // Toggles this card's flag, refreshes its views at once, then asks the adapter to
                // rebind the row so fillCaracter redraws it from the new flag. Only the dictionary
                // fragment toggles, because elsewhere hideShowDetailView always expands.
                holder.containerCaracter.setOnClickListener(v -> {
                    if (isDictionaryFragment) {
                        changeDetailVisibility(holder.getAdapterPosition());
                        hideShowDetailView(holder);
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                });
            }

            if (holder.lblSentncesCount != null) {
                holder.lblSentncesCount.setOnClickListener(v -> {
                    if (isDictionaryFragment && isButtonEnabledByTimestamp()) {
                        changeDetailVisibility(holder.getAdapterPosition());
                        hideShowDetailView(holder);
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                });
            }

            if (holder.lblSentnces != null) {
                holder.lblSentnces.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        if (isNewSentencesAppReady || isAdminMode) {
                            // Passes only the simplified form to the host, which handles the
                            // vocabulary lookup.
                            onDictionaryListener.onWordVocabulary(getCharacterFromArray(holder.getAdapterPosition()).getSimplified());
                        }
                    }
                });
            }

            if (holder.caracterSimplified != null) {
                holder.caracterSimplified.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        if (getCharacterFromArray(holder.getAdapterPosition()) != null) {
                            // The two calls differ only in the last argument: false for the
                            // simplified label here, true for the traditional label below.
                            ChineseClipboard.getInstamce().copyCaracterToClipBoard(v.getContext(), getCharacterFromArray(holder.getAdapterPosition()), true, false);
                        }
                    }
                });
            }

            if (holder.caracterTraditional != null) {
                holder.caracterTraditional.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        if (getCharacterFromArray(holder.getAdapterPosition()) != null) {
                            ChineseClipboard.getInstamce().copyCaracterToClipBoard(v.getContext(), getCharacterFromArray(holder.getAdapterPosition()), true, true);
                        }
                    }
                });
            }

            if (holder.imgShare != null) {
                holder.imgShare.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        ChineseAnimations.getInstance().animateButtonColor(holder.imgShare, colorApp, colorGrisIconos);
                        ChineseAnimations.getInstance().animarBoton(v.getContext(), v);

                        if (getCharacterFromArray(holder.getAdapterPosition()) != null) {
                            // Waits 350 ms so the share starts after the button animation. The
                            // card view is passed so it can be used in the share.
                            holder.imgShare.postDelayed(() -> ChineseShareUtil.getInstance().shareCaracter(v.getContext(), holder.containerCaracter, getCharacterFromArray(holder.getAdapterPosition())), 350);
                        }
                    }
                });
            }

            if (holder.imgPlayAudio != null) {
                holder.imgPlayAudio.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        ChineseAnimations.getInstance().animateButtonColor(holder.imgPlayAudio, colorApp, colorGrisIconos);
                        ChineseAnimations.getInstance().animarBoton(v.getContext(), v);

                        // The dictionary app speaks the word through TTS and needs a network
                        // connection, otherwise it shows a toast. Other apps play stored audio
                        // keyed by getPinyin2.
                        if (BaseApplication.DICTIONARY_APP && ttsEngine != null) {
                            //Plays the word with the tts engine
                            String szCharacter = car.getSimplified();
                            if (APEConnectivityUtil.isConnected(v.getContext()))
                                ttsEngine.play(szCharacter);
                            else
                                Toast.makeText(v.getContext(), v.getContext().getString(R.string.noInternetDictionaryEnglish), Toast.LENGTH_SHORT).show();
                        } else {
                            //Plays audio
                            final AudioUtil audio = AudioUtil.getInstance();
                            audio.reproducirAudio(v.getContext(), car.getPinyin2());
                        }
                    }
                });
            }

            if (holder.imgCassette != null) {
                holder.imgCassette.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        ChineseAnimations.getInstance().animarBoton(v.getContext(), holder.imgCassette);
                        // Remembers this card before notifying the host, so that a later call to
                        // recordAudio records for it.
                        recordAudioViewHolder = holder;
                        onDictionaryListener.onRecordAudio();
                    }
                });
            }

            if (holder.playGrabacion != null) {
                holder.playGrabacion.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        if (getCharacterFromArray(holder.getAdapterPosition()) != null) {
                            // Replays the user's recording for this word's pinyin key. The compare
                            // button below plays it against the reference audio.
                            ChineseAnimations.getInstance().animateButtonColor(holder.playGrabacion, colorApp, colorGrisIconos);
                        }

                        ChineseAnimations.getInstance().animarBoton(v.getContext(), holder.playGrabacion);

                        if (getCharacterFromArray(holder.getAdapterPosition()) != null) {
                            final AudioUtil audio = AudioUtil.getInstance();
                            audio.reproducirGrabacion(v.getContext(), getCharacterFromArray(holder.getAdapterPosition()).getPinyin2(), true);
                        }
                    }
                });
            }

            if (holder.playComparar != null) {
                holder.playComparar.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        ChineseAnimations.getInstance().animateButtonColor(holder.playComparar, colorApp, colorGrisIconos);
                        ChineseAnimations.getInstance().animarBoton(v.getContext(), holder.playComparar);

                        if (getCharacterFromArray(holder.getAdapterPosition()) != null) {
                            final AudioUtil audio = AudioUtil.getInstance();
                            audio.compararAudio(v.getContext(), getCharacterFromArray(holder.getAdapterPosition()).getPinyin2(),
                                    true, getCharacterFromArray(holder.getAdapterPosition()).getSimplified());
                        }
                    }
                });
            }

            // Toggles the word's starred state and updates the star icon through
            // addRemoveStarredChar, then reports the row position to the host.
            if (holder.imgStarred != null) {
                holder.imgStarred.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        ChineseAnimations.getInstance().animarBoton(v.getContext(), v);

                        if (getCharacterFromArray(holder.getAdapterPosition()) != null) {
                            ChineseSharedPreferences.getInstance().addRemoveStarredChar(v.getContext(), getCharacterFromArray(holder.getAdapterPosition()),
                                    holder.imgStarred,
                                    colorGrisIconos, layoutTrofeo, isTraditionalHanziEnabled, true, true);
                        }

                        if (onDictionaryListener != null) {
                            onDictionaryListener.onStarred(holder.getAdapterPosition());
                        }
                    }
                });
            }

            if (holder.imgStarred != null) {
                holder.imgStarred.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        ChineseAnimations.getInstance().animarBoton(v.getContext(), v);

                        if (getCharacterFromArray(holder.getAdapterPosition()) != null) {
                            ChineseSharedPreferences.getInstance().addRemoveStarredChar(v.getContext(),
                                    getCharacterFromArray(holder.getAdapterPosition()),
                                    holder.imgStarred, colorGrisIconos, layoutTrofeo, isTraditionalHanziEnabled,
                                    true, true);
                        }

                        if (onDictionaryListener != null) {
                            onDictionaryListener.onStarred(holder.getAdapterPosition());
                        }
                    }
                });
            }

            if (holder.imgPictureCard != null) {
                holder.imgPictureCard.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        // A non-admin user can open only cards unlocked for this word's id. A
                        // locked card shows a toast and returns before any intent is built.
                        if (arrayCaracteres != null && arrayCaracteres.size() > holder.getAdapterPosition() && holder.getAdapterPosition() >= 0) {
                            if (!ChineseSharedPreferences.getInstance().isAdminModeOn(v.getContext())) {
                                if (!PictureCardUtil.getInstance().isUnlocked(v.getContext(), getCharacterFromArray(holder.getAdapterPosition()).getId())) {
                                    Toast.makeText(holder.imgPictureCard.getContext(), holder.imgPictureCard.getContext().getString(R.string.locked_card), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                            Intent intent = new Intent(v.getContext(), PictureCardFullScreenView.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("KEY_PICTURECARD", PictureCardUtil.getInstance().getPictureCardSerializable(v.getContext(),
                                    v.getContext().getResources(), getCharacterFromArray(holder.getAdapterPosition()), true));
                            v.getContext().startActivity(intent);
                        }
                    }
                });
            }

            // The dictionary app hides both the open-in-dictionary and picture-card buttons. Other
            // apps open the word's simplified form in the dictionary app.
            if (BaseApplication.DICTIONARY_APP) {
                holder.imgDictionary.setVisibility(View.GONE);
                holder.imgPictureCard.setVisibility(View.GONE);
            } else {
                holder.imgDictionary.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        ChineseApps apps = new ChineseApps();
                        apps.openWordInDictionaryApp(v.getContext(), car.getSimplified());
                    }
                });
            }

            //Starts character stroke game
            if (!BaseApplication.DICTIONARY_APP && getCharacterFromArray(holder.getAdapterPosition()) != null &&
                    arrayCaracteres.get(holder.getAdapterPosition()).getSimplified().length() == 1 &&
                    holder.imgStrokes != null) {
                holder.imgStrokes.setVisibility(View.VISIBLE);

                holder.imgStrokes.setOnClickListener(v -> {
                    if (isButtonEnabledByTimestamp()) {
                        ChineseAnimations.getInstance().animateButtonColor(holder.imgStrokes, colorApp, colorGrisIconos);
                        ChineseAnimations.getInstance().animarBoton(v.getContext(), v);

                        // After 350 ms the pro version opens the stroke game for the simplified
                        // character. Other versions open the pro-version screen with fixed extras
                        // and a slide-up transition. That path casts the view's context to
                        // Activity and skips a finishing one. The catch absorbs failures such as a
                        // context that is not an Activity.
                        holder.imgStrokes.postDelayed(() -> {
                            try {
                                if (BaseApplication.PRO_VERSION) {
                                    if (getCharacterFromArray(holder.getAdapterPosition()) != null) {
                                        Intent intent = new Intent(v.getContext(), StrokeGameView.class);
                                        intent.putExtra("CARACTERER_TO_OPEN", getCharacterFromArray(holder.getAdapterPosition()).getSimplified());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        v.getContext().startActivity(intent);
                                    }
                                } else {
                                    if (!((Activity) v.getContext()).isFinishing()) {
                                        Intent intent = new Intent(v.getContext(), ProVersionActivity.class);
                                        intent.putExtra("closeActivity", true);
                                        intent.putExtra("modo", 4356);
                                        v.getContext().startActivity(intent);
                                        APETransitionUtil.slidUp((Activity) v.getContext());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }, 350);
                    }
                });
            } else
            if (holder.imgStrokes != null) holder.imgStrokes.setVisibility(View.GONE);
        }
    }
    //endregion
}
