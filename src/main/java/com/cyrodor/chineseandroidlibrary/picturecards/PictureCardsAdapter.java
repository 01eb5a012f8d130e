/*
 * Binds a list of picture cards into a RecyclerView in one of two layouts: full cards that switch
 * between an image face and a hanzi/pinyin face, or mini cards that show only a small image. Each
 * bind wires the listeners and then fills one layout. Both fill paths grey out locked cards and
 * end in setupUIColor, which applies the card's cached background colour or extracts one from the
 * image palette and caches it on the card. The per-card pictureCardVisible flag lives on the
 * shared list, so a rebound holder shows the same face again. A long press, the detail icon, or a
 * mini-card click opens a full-screen activity. A click on a locked card is passed to the hosting
 * context, which must implement PictureCardCallback.
 */
package com.cyrodor.chineseandroidlibrary.picturecards;

import Util.PaletteUtil;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.cyrodor.adapters.OnRecyclerViewClick;
import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder;
import com.cyrodor.animation.APEAnimationsUtil;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.base.ChineseBaseRecyclerAdapter;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacterUtil;
import com.cyrodor.chineseandroidlibrary.mvp.view.picturecard.PictureCardFullScreenView;
import com.cyrodor.chineseandroidlibrary.utils.ChineseIconUtil;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;

import java.util.ArrayList;

public class PictureCardsAdapter extends ChineseBaseRecyclerAdapter {
    private Resources resources;
    private PictureCardCallback pictureCardCallback;
    private final ArrayList<PictureCard> pictureCards;
    /**
     * Background used for locked cards in place of their palette colour.
     */
    private int colorGrisBackground;
    /**
     * Chooses the layout at bind time; setListMode changes it, and holders already bound keep
     * their old layout until they are bound again.
     */
    private boolean miniCards;
    /**
     * Pixel sizes, applied with COMPLEX_UNIT_PX in setTranslation so they are not scaled a second
     * time.
     */
    private float textBigSize;
    private float textNormalSize;
    private float textSmallSize;
    private int paddingMiniCard;

    /**
     * Preferences are read once here, so a change made after the adapter is built shows only in a
     * new adapter.
     */
    public PictureCardsAdapter(Context context, ArrayList<PictureCard> pictureCards, boolean miniCards) {
        resources = context.getResources();
        this.pictureCards = pictureCards;
        super.isHanziColorEnabled = ChineseSharedPreferences.getInstance().isHanziColorEnabled(context);
        super.isTraditionalHanziEnabled = ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(context);
        super.pinyinMode = ChineseSharedPreferences.getInstance().getPinyinMode(context);
        super.colorApp = ContextCompat.getColor(context, R.color.color_app);
        super.colorStarred = ContextCompat.getColor(context, R.color.hsk1_dark_color);
        super.colorGrisIconos = ContextCompat.getColor(context, R.color.white);
        this.colorGrisBackground = ContextCompat.getColor(context, R.color.gris_oscuro);

        // getDimensionPixelSize returns whole pixels, stored as floats for TextView.setTextSize.
        textBigSize = context.getResources().getDimensionPixelSize(R.dimen.text_22sp);
        textNormalSize = context.getResources().getDimensionPixelSize(R.dimen.text_17sp);
        textSmallSize = context.getResources().getDimensionPixelSize(R.dimen.text_12sp);
        paddingMiniCard = context.getResources().getDimensionPixelSize(R.dimen.size_4dp);

        this.miniCards = miniCards;
        // The context must implement PictureCardCallback, or this cast throws ClassCastException.
        this.pictureCardCallback = (PictureCardCallback) context;
    }

    @NonNull
    @Override
    public APEBaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself; the adapter is
        // passed as the holder's click target.
        return new PictureCardViewHolder(inflater.inflate(R.layout.item_picture_card, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull APEBaseRecyclerViewHolder holder, int position) {
        // Binds by adapter position, not the passed position; the size check below skips holders
        // whose adapter position lies outside the list, including NO_POSITION (-1).
        super.onBindViewHolder(holder, holder.getAdapterPosition());

        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < pictureCards.size()) {
            PictureCardViewHolder pictureCardHolder = (PictureCardViewHolder) holder;
            initListeners(pictureCardHolder, pictureCards.get(holder.getAdapterPosition()));
            if (miniCards) {
                fillMiniPictureCards(pictureCardHolder, pictureCards.get(holder.getAdapterPosition()));
            } else {
                fillPictureCard(pictureCardHolder, pictureCards.get(holder.getAdapterPosition()));
            }
        }
    }

    /**
     * Only unlocked cards get card and detail-icon listeners; a locked card gets a listener on its
     * lock overlay, which the fill methods make visible.
     */
    private void initListeners(PictureCardViewHolder holder, PictureCard pictureCard) {
        if (pictureCard.isUnlocked()) {
            holder.pictureCard.setOnLongClickListener(view -> {
                openPictureCardDetail(holder);

                // Returning true consumes the long press, so the detail screen opens from a long
                // press as well as from the detail icon, without a click following it.
                return true;
            });
            holder.imgDetailPictureCard.setOnClickListener(view -> openPictureCardDetail(holder));
            holder.pictureCard.setOnClickListener(view -> {
                if (miniCards) {
                    openPictureCardDetail(holder);
                } else {
                    // In full mode a click toggles the flag on the list item and animates to the
                    // other face; the stored flag lets setPictureCardBackgroundColor restore that
                    // face when the holder is rebound.
                    if (pictureCard.isPictureCardVisible()) {
                        pictureCards.get(holder.getAdapterPosition()).setPictureCardVisible(false);
                        showFlashCard(holder);
                    } else {
                        pictureCards.get(holder.getAdapterPosition()).setPictureCardVisible(true);
                        showPictureCard(holder, pictureCard);
                    }
                }
            });
        } else {
            holder.locked.setOnClickListener((view) -> pictureCardCallback.showLockedLayout(pictureCard));
        }
    }

    /**
     * Mini cards show only the small image with side padding; the text labels and detail icon are
     * hidden and the lock overlay marks locked cards.
     */
    private void fillMiniPictureCards(PictureCardViewHolder holder, PictureCard pictureCard) {
        holder.imgPictureCard.setPadding(paddingMiniCard, 0, paddingMiniCard, 0);
        holder.imgDetailPictureCard.setVisibility(View.GONE);
        holder.lblPictureCardPinyin.setVisibility(View.GONE);
        holder.lblPictureCardHanzi.setVisibility(View.GONE);
        holder.lblPictureCardTranslation.setVisibility(View.GONE);

        setPictureCardMiniImage(holder, pictureCard);
        setPictureCardBlackAndWhite(holder, pictureCard);
        setupUIColor(holder, pictureCards.get(holder.getAdapterPosition()));

        if (!pictureCard.isUnlocked()) {
            holder.locked.setVisibility(View.VISIBLE);
        } else {
            holder.locked.setVisibility(View.GONE);
        }
    }

    /**
     * setupUIColor runs after the labels are filled because it may set their visibility at once
     * through the WithoutAnimation methods; the lock checks after it then hide the translation and
     * detail icon for locked cards on either face.
     */
    private void fillPictureCard(PictureCardViewHolder holder, PictureCard pictureCard) {
        setTranslation(holder, pictureCard.getChineseCharacter());
        setPictureCardImage(holder, pictureCard);
        setPictureCardBlackAndWhite(holder, pictureCard);
        setHanzi(holder, pictureCard);
        setPinyin(holder, pictureCard);
        setupUIColor(holder, pictureCards.get(holder.getAdapterPosition()));

        if (!pictureCard.isUnlocked()) {
            holder.locked.setVisibility(View.VISIBLE);
            holder.imgDetailPictureCard.setVisibility(View.GONE);
            holder.lblPictureCardTranslation.setVisibility(View.INVISIBLE);
        } else {
            holder.locked.setVisibility(View.GONE);
            holder.imgDetailPictureCard.setVisibility(View.VISIBLE);
            holder.lblPictureCardTranslation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the text before the first "•", or the whole string if there is none, and picks a size
     * from its length: over 20 is small, 9 to 20 is normal, 8 or fewer is big. For example, "to
     * look at carefully" has 20 characters and gets the normal size.
     */
    private void setTranslation(PictureCardViewHolder holder, ChineseCharacter chineseCharacter) {
        String translation = chineseCharacter.getTranslation().split("•")[0];
        if (translation.length() > 20) {
            holder.lblPictureCardTranslation.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSmallSize);
        } else if (translation.length() > 8) {
            holder.lblPictureCardTranslation.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize);
        } else {
            holder.lblPictureCardTranslation.setTextSize(TypedValue.COMPLEX_UNIT_PX, textBigSize);
        }

        holder.lblPictureCardTranslation.setText(translation);
    }

    /**
     * Shows the traditional or simplified form, according to the preference read in the
     * constructor.
     */
    private void setHanzi(PictureCardViewHolder holder, PictureCard pictureCard) {
        holder.lblPictureCardHanzi.setText(ChineseCharacterUtil.getCharacter(pictureCard.getChineseCharacter(), isTraditionalHanziEnabled));
    }

    /**
     * Formats the pinyin in the pinyinMode read from preferences, using the inherited
     * chineseCharsHandler.
     */
    private void setPinyin(PictureCardViewHolder holder, PictureCard pictureCard) {
        holder.lblPictureCardPinyin.setText(ChineseCharacterUtil.getPinyin(pictureCard.getChineseCharacter(), pinyinMode, chineseCharsHandler));
    }

    /**
     * If the image resource cannot be loaded, the error is logged and the large app icon is shown
     * in its place.
     */
    private void setPictureCardImage(PictureCardViewHolder holder, PictureCard pictureCard) {
        try {
            holder.imgPictureCard.setImageDrawable(resources.getDrawable(pictureCard.getImageResource()));
            holder.imgPictureCard.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            holder.imgPictureCard.setImageDrawable(holder.imgPictureCard.getContext().getResources().getDrawable(ChineseIconUtil.getAppIconBig()));
        }
    }

    /**
     * Uses the card's small image resource; on failure it falls back to the same large app icon as
     * the full card.
     */
    private void setPictureCardMiniImage(PictureCardViewHolder holder, PictureCard pictureCard) {
        try {
            holder.imgPictureCard.setImageResource(pictureCard.getImageResourceSmall());
            holder.imgPictureCard.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            holder.imgPictureCard.setImageDrawable(holder.imgPictureCard.getContext().getResources().getDrawable(ChineseIconUtil.getAppIconBig()));
        }
    }

    /**
     * Saturation 0 draws the image in greyscale. Saturation 1 leaves colours unchanged, which
     * clears the grey filter when a recycled holder last showed a locked card.
     */
    private void setPictureCardBlackAndWhite(PictureCardViewHolder holder, PictureCard pictureCard) {
        if (!pictureCard.isUnlocked()) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.imgPictureCard.setColorFilter(filter);
        } else {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(1);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.imgPictureCard.setColorFilter(filter);
        }
    }

    /**
     * The tag records which card this holder currently shows. A background colour of -1 means none
     * has been computed yet, so the colour is extracted from the image's palette.
     */
    private void setupUIColor(PictureCardViewHolder holder, PictureCard pictureCard) {
        holder.pictureCardContainer.setTag(pictureCard);
        if (pictureCard.getBackgroundColor() != -1) {
            setPictureCardBackgroundColor(holder, pictureCard);
        } else {
            // The palette callback runs later and may reach a holder that has since been rebound
            // to another card, so it uses the card captured here and applies it only if the holder
            // still shows that card.
            PaletteUtil.getColorPaletteAsync(holder.imgPictureCard, palette -> {
                // The dominant colour, or colorApp if the palette has none, is cached on the card
                // even if the holder was rebound, so later binds of this card take the immediate
                // path.
                pictureCard.setBackgroundColor(palette.getDominantColor(colorApp));
                if (holder.pictureCardContainer.getTag() == pictureCard) {
                    setPictureCardBackgroundColor(holder, pictureCard);
                }
            });
        }
    }

    /**
     * Locked cards always get the grey background, even if a colour is cached. In full mode this
     * also re-applies the stored face without animation, so when the colour comes from the
     * palette, the face is set only once the colour arrives.
     */
    private void setPictureCardBackgroundColor(PictureCardViewHolder holder, PictureCard pictureCard) {
        if (pictureCard.isUnlocked()) {
            holder.pictureCardContainer.setBackgroundColor(pictureCard.getBackgroundColor());
        } else {
            holder.pictureCardContainer.setBackgroundColor(colorGrisBackground);
        }

        if (!miniCards) {
            if (pictureCard.isPictureCardVisible()) {
                showPictureCardWithoutAnimation(holder, pictureCard);
            } else {
                showFlashCardWithoutAnimation(holder);
            }
        }
    }

    /**
     * Fades the image from 0.35 to full alpha and shrinks it from 1.5 to normal scale, hiding the
     * hanzi and pinyin; these start values are the end values of showFlashCard, so the two faces
     * hand over smoothly.
     */
    private void showPictureCard(PictureCardViewHolder holder, PictureCard pictureCard) {
        if (!pictureCard.isUnlocked()) {
            holder.lblPictureCardTranslation.setVisibility(View.INVISIBLE);
        } else {
            holder.lblPictureCardTranslation.setVisibility(View.VISIBLE);
        }

        holder.lblPictureCardHanzi.setVisibility(View.INVISIBLE);
        holder.lblPictureCardPinyin.setVisibility(View.INVISIBLE);

        APEAnimationsUtil.alpha(holder.imgPictureCard, 0.35f, 1, 1, 350, 0, false, 2);
        APEAnimationsUtil.scaleX(holder.imgPictureCard, 1.5f, 1, 250, 0, false, 4);
        APEAnimationsUtil.scaleY(holder.imgPictureCard, 1.5f, 1, 250, 0, false, 4);
    }

    /**
     * The reverse of showPictureCard: shows hanzi and pinyin over a faded, enlarged image.
     */
    private void showFlashCard(APEBaseRecyclerViewHolder holder) {
        PictureCardViewHolder pictureCardHolder = (PictureCardViewHolder) holder;

        pictureCardHolder.lblPictureCardHanzi.setVisibility(View.VISIBLE);
        pictureCardHolder.lblPictureCardPinyin.setVisibility(View.VISIBLE);

        APEAnimationsUtil.alpha(pictureCardHolder.imgPictureCard, 1f, .35f, .35f, 350, 0, false, 4);
        APEAnimationsUtil.scaleX(pictureCardHolder.imgPictureCard, 1f, 1.5f, 250, 0, false, 4);
        APEAnimationsUtil.scaleY(pictureCardHolder.imgPictureCard, 1f, 1.5f, 250, 0, false, 4);
    }

    /**
     * Reaches the same end state as showPictureCard with zeroed timing arguments, so a rebound
     * holder shows its stored face without replaying the animation.
     */
    private void showPictureCardWithoutAnimation(APEBaseRecyclerViewHolder holder, PictureCard pictureCard) {
        PictureCardViewHolder pictureCardHolder = (PictureCardViewHolder) holder;
        pictureCardHolder.lblPictureCardHanzi.setVisibility(View.INVISIBLE);
        pictureCardHolder.lblPictureCardPinyin.setVisibility(View.INVISIBLE);

        pictureCardHolder.lblPictureCardTranslation.setVisibility(View.VISIBLE);
        if (!pictureCard.isUnlocked()) {
            pictureCardHolder.lblPictureCardTranslation.setVisibility(View.INVISIBLE);
        } else {
            pictureCardHolder.lblPictureCardTranslation.setVisibility(View.VISIBLE);
        }

        APEAnimationsUtil.alpha(pictureCardHolder.imgPictureCard, 0.35f, 1, 1, 0, 0, false, -1);
        APEAnimationsUtil.scaleX(pictureCardHolder.imgPictureCard, 1.5f, 1, 0, 0, false, -1);
        APEAnimationsUtil.scaleY(pictureCardHolder.imgPictureCard, 1.5f, 1, 0, 0, false, -1);
    }

    /**
     * The instant counterpart of showFlashCard, used when a holder is rebound showing the text
     * face.
     */
    private void showFlashCardWithoutAnimation(APEBaseRecyclerViewHolder holder) {
        PictureCardViewHolder pictureCardHolder = (PictureCardViewHolder) holder;
        pictureCardHolder.lblPictureCardHanzi.setVisibility(View.VISIBLE);
        pictureCardHolder.lblPictureCardPinyin.setVisibility(View.VISIBLE);

        APEAnimationsUtil.alpha(pictureCardHolder.imgPictureCard, 1f, .35f, .35f, 0, 0, false, -1);
        APEAnimationsUtil.scaleX(pictureCardHolder.imgPictureCard, 1f, 1.5f, 0, 0, false, -1);
        APEAnimationsUtil.scaleY(pictureCardHolder.imgPictureCard, 1f, 1.5f, 0, 0, false, -1);
    }

    /**
     * Reads the card at the holder's current position and passes a serializable copy under
     * "KEY_PICTURECARD"; its background colour is still -1 if the palette has not finished.
     */
    private void openPictureCardDetail(APEBaseRecyclerViewHolder holder) {
        PictureCardViewHolder pictureCardHolder = (PictureCardViewHolder) holder;
        Intent intent = new Intent(pictureCardHolder.lblPictureCardTranslation.getContext(), PictureCardFullScreenView.class);
        PictureCard pictureCard = pictureCards.get(holder.getAdapterPosition());

        intent.putExtra("KEY_PICTURECARD",
                new PictureCardSerializable(pictureCard.getChineseCharacter(), pictureCard.isUnlocked(), pictureCard.getImageResource(), pictureCard.getBackgroundColor(), pictureCard.isPictureCardVisible()));
        pictureCardHolder.lblPictureCardTranslation.getContext().startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return pictureCards.size();
    }


    public void setListMode(boolean isMiniCards) {
        this.miniCards = isMiniCards;
    }

    /**
     * Clicks forwarded by the holder's root view land here and have no effect; card interactions
     * are handled by the listeners set in initListeners.
     */
    @Override
    public void onClick(View view, int position) {

    }

    /**
     * Looks up the row's views once, at creation. A click on the root view is forwarded to the
     * adapter together with the holder's current adapter position.
     */
    private static class PictureCardViewHolder extends APEBaseRecyclerViewHolder implements View.OnClickListener {
        private final OnRecyclerViewClick onRecyclerViewClick;

        public final CardView pictureCard;
        public final RelativeLayout pictureCardContainer;
        public final TextView lblPictureCardTranslation;
        public final TextView lblPictureCardHanzi;
        public final TextView lblPictureCardPinyin;
        public final ImageView imgPictureCard;
        public final ImageView imgDetailPictureCard;
        public final View locked;

        private PictureCardViewHolder(View v, PictureCardsAdapter onRecyclerViewClick) {
            super(v, onRecyclerViewClick);
            this.onRecyclerViewClick = onRecyclerViewClick;

            v.setOnClickListener(this);
            pictureCard = v.findViewById(R.id.pictureCard);
            pictureCardContainer = v.findViewById(R.id.pictureCardContainer);
            lblPictureCardTranslation = v.findViewById(R.id.lblPictureCardTranslation);
            lblPictureCardHanzi = v.findViewById(R.id.lblPictureCardHanzi);
            lblPictureCardPinyin = v.findViewById(R.id.lblPictureCardPinyin);
            imgPictureCard = v.findViewById(R.id.imgPictureCard);
            imgDetailPictureCard = v.findViewById(R.id.imgDetailPictureCard);
            locked = v.findViewById(R.id.locked);

            // Lets the hanzi shrink or grow between 12sp and 80sp in 6sp steps to fit the card;
            // the sizes are already pixels, hence COMPLEX_UNIT_PX.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(lblPictureCardHanzi,
                    pictureCard.getResources().getDimensionPixelSize(R.dimen.text_12sp),
                    pictureCard.getResources().getDimensionPixelSize(R.dimen.text_80sp),
                    pictureCard.getResources().getDimensionPixelSize(R.dimen.text_6sp),
                    TypedValue.COMPLEX_UNIT_PX);

            setTypeface(new TextView[]{lblPictureCardTranslation, lblPictureCardPinyin}, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
        }

        @Override
        public void onClick(View v) {
            onRecyclerViewClick.onClick(v, this.getAdapterPosition());
        }
    }
}
