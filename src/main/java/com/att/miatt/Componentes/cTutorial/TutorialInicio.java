/*
 * Full-screen tutorial overlay that pages through four images as the user drags horizontally, with
 * a transparent tap area on the last page that toggles between two versions of it. The constructor
 * builds the views, then reads a saved TutorialVO to decide whether to show itself. The touch
 * listener moves indice and calls next or back to redraw, and pausar blocks paging briefly after
 * each change. Paging past the last page calls closeTutorial, which saves the user and toggle
 * state to the same file and notifies the listener.
 */
package com.att.miatt.Componentes.cTutorial;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MotionEventCompat;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;

public class TutorialInicio extends RelativeLayout {
    TutorialInicioInterface listener;
    ImageView ivTuto;
    /**
     * Page shown: 0 to 2 are plain pages, 3 is the last page with the toggle off and 4 the same
     * page with it on.
     */
    int indice = 0;
    LinearLayout lyBtn;
    TutorialVO tuto = null;

    public TutorialInicio(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivTuto = new ImageView(context);
        addView(ivTuto);
        LayoutParams rp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ivTuto.setLayoutParams(rp);
        ivTuto.setScaleType(ImageView.ScaleType.FIT_XY);
        ivTuto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.t01, null));
        double anchoPantalla = Singleton.getInstance().getScreenWidth();
        // A tenth of the screen width, e.g. 108 px on a 1080 px screen; this replaces the field's
        // initial 20 because field initializers run before the constructor body.
        umbralArrastre = (int) (anchoPantalla * .10);
        ivTuto.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // During the pause after a page change only the start point follows the finger, so
                // a held drag needs another full umbralArrastre before paging again.
                if (bPausa) {
                    firstTouchedX = event.getX();
                    return true;
                }
                switch (MotionEventCompat.getActionMasked(event)) {
                    case MotionEvent.ACTION_DOWN:
                        firstTouchedX = event.getX();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        lastTouchedX = event.getX();
                        if (firstTouchedX + umbralArrastre < lastTouchedX) {
                            // From the toggled page (4) the extra decrement lands on page 2, the
                            // same as from 3, so dragging back always leaves the last page.
                            if (indice == 4) {
                                indice--;
                            }
                            indice--;
                            if (indice < 0) {
                                indice = 0;
                            }
                            pausar();
                            back();
                            firstTouchedX = event.getX();
                        } else if (firstTouchedX > lastTouchedX + umbralArrastre) {
                            // No upper clamp: going forward from page 3 or 4 reaches the default
                            // branch of next, which closes the tutorial.
                            indice++;
                            pausar();
                            next();
                            firstTouchedX = event.getX();
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger ends any pause at once, so a new drag can turn a page
                        // immediately.
                        bPausa = false;
                        return true;
                    default:
                        return true;
                }
            }
        });

        lyBtn = new LinearLayout(context);
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lyBtn.setLayoutParams(params);
        // The color int has a zero alpha byte, so the tap area is fully transparent over the
        // image.
        lyBtn.setBackgroundColor(0x00FF00);
        addView(lyBtn);
        Utils.adjustView(lyBtn, 0, 70);
        Utils.adjustViewtMargins(lyBtn, 10, 0, 10, 48);
        lyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap swaps the last page between its on image (indice 4) and its off image
                // (indice 3).
                if (indice == 3) {
                    ivTuto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.t04_on, null));
                    indice = 4;
                } else {
                    ivTuto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.t04_off, null));
                    indice = 3;
                }
            }
        });
        try {
            this.tuto = (TutorialVO) Utils.readObjFromFile(getContext(), TutorialVO.TutorialFile);
            if (this.tuto != null) {
                // TUTORIAL1 is deleted only after the TutorialFile entry was read and was not
                // null.
                Utils.deleteFile(getContext(), "TUTORIAL1");
                // A saved mostrar of "1" shows the tutorial again and any other value hides it; a
                // missing file or a read error shows it with fresh defaults.
                if (this.tuto.getMostrar().equals("1")) {
                    setVisibility(VISIBLE); //Muestra en tutorial
                } else {
                    setVisibility(GONE);    //Se oculta el tutorial
                }
            } else {
                this.tuto = new TutorialVO();
                setVisibility(VISIBLE); //Muestra en tutorial
            }
        } catch (Exception ex) {
            Utils.AttLOG(ex);
            setVisibility(VISIBLE); //Muestra el tutorial
            this.tuto = new TutorialVO();
        }
        lyBtn.setVisibility(GONE);
        // In the layout editor the view is always hidden.
        if (this.isInEditMode()) {
            setVisibility(GONE);
        }
    }

    /**
     * next and back draw the same image for each indice. On page 3 they also show the tap area,
     * and when the saved dn equals the current user and mostrar is "1" they click it, so the page
     * opens toggled on with indice 4.
     */
    void next() {
        lyBtn.setVisibility(GONE);
        switch (indice) {
            case 0:
                ivTuto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.t01, null));
                break;
            case 1:
                ivTuto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.t02, null));
                break;
            case 2:
                ivTuto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.t03, null));
                break;
            case 3:
                ivTuto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.t04_off, null));
                lyBtn.setVisibility(VISIBLE);
                if (tuto != null) {
                    if (EcommerceCache.getInstance().getCustomer().getUser().equals(tuto.getDn())) {
                        if (tuto.getMostrar().equals("1")) {
                            lyBtn.performClick(); //Click en verde
                        }
                    }
                }
                break;
            default:
                // Reached with indice 4 (forward from page 3) or 5 (forward from the toggled
                // page).
                closeTutorial();
        }
    }

    /**
     * The touch handler calls this only after lowering and clamping indice, so it arrives here
     * between 0 and 2.
     */
    void back() {
        lyBtn.setVisibility(GONE);
        switch (indice) {
            case 0:
                ivTuto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.t01, null));
                break;
            case 1:
                ivTuto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.t02, null));
                break;
            case 2:
                ivTuto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.t03, null));
                break;
            case 3:
                ivTuto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.t04_off, null));
                lyBtn.setVisibility(VISIBLE);
                if (tuto != null) {
                    if (EcommerceCache.getInstance().getCustomer().getUser().equals(tuto.getDn())) {
                        if (tuto.getMostrar().equals("1")) {
                            lyBtn.performClick(); //Click en verde
                        }
                    }
                }
                break;
            default:
                closeTutorial();
        }
    }

    void closeTutorial() {
        // Undoes the forward step so indice names the page being left: 5 becomes 4 and mostrar is
        // saved as "1", while 4 becomes 3 and it is saved as "0".
        indice--;
        if (tuto == null) {
            tuto = new TutorialVO();
        }
        tuto.setDn(EcommerceCache.getInstance().getCustomer().getUser());
        if (indice > 3)
            tuto.setMostrar("1");
        else
            tuto.setMostrar("0");


        // Saved under the same name the constructor reads, so this choice decides whether the
        // tutorial appears next time.
        Utils.saveObjOnFile(getContext(), tuto, TutorialVO.TutorialFile);
        setVisibility(GONE);
        if (listener != null)
            listener.tutorialCerrado();
    }

    Float firstTouchedX;
    Float lastTouchedX;
    int umbralArrastre = 20;


    boolean bPausa = false;
    /**
     * Sets bPausa and clears it 300 ms later through a Handler on the calling thread's looper, so
     * one long drag cannot flip several pages in a row.
     */
    void pausar() {
        bPausa = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bPausa = false;
            }
        }, 300);
    }

    public TutorialInicioInterface getListener() {
        return listener;
    }

    public void setListener(TutorialInicioInterface listener) {
        this.listener = listener;
    }

    /**
     * Only a change to VISIBLE is reported; closing is reported separately through
     * tutorialCerrado. Calls made inside the constructor happen before a listener can be set, so
     * they notify no one.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (listener != null) {
            if (visibility == VISIBLE)
                listener.tutorialAbierto();
        }
    }

    public interface TutorialInicioInterface {
        void tutorialAbierto();

        void tutorialCerrado();
    }
}
