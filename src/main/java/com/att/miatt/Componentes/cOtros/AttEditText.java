package com.att.miatt.Componentes.cOtros;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;

/**
 * Text field of the app: an EditText (et_txt) with a small hint label (tv_hint) beside it. While
 * the field is empty the EditText shows the hint itself; once there is text the label keeps it in
 * view, unless setbHideSmallHint(true). Password fields use the label for their state
 * (setContraseñaHintTexto). A layout may give android:hint, android:text, android:inputType and
 * android:maxLength; they apply to the inner EditText.
 */
public class AttEditText extends LinearLayout {

    EditText et_txt;
    TextView tv_hint;
    AttEditTextInterface listener;
    AttEditTextOnClickInterface clickListener;
    String hint = "";
    String strContraHint = "";
    boolean bHideSmallHint = false;
    /**
     * Set by the first setContraseñaHintTexto; from then on the label shows the password state and
     * no longer follows the text.
     */
    boolean bContrasena = false;

    public AttEditText(Context context) {
        super(context);
        init(null);
    }

    public AttEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    void init(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.att_edit_text, this, true);
        et_txt = (EditText) findViewById(R.id.et_txt);
        tv_hint = (TextView) findViewById(R.id.tv_hint);

        if (attrs != null) {
            // Ascending attribute ids, as obtainStyledAttributes requires.
            TypedArray t = getContext().obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.text, android.R.attr.hint, android.R.attr.maxLength, android.R.attr.inputType});
            if (t.hasValue(3)) {
                et_txt.setInputType(t.getInt(3, 0));
            }
            if (t.hasValue(2)) {
                et_txt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(t.getInt(2, 0))});
            }
            if (t.getText(1) != null) {
                setHint(t.getText(1).toString());
            }
            if (t.getText(0) != null) {
                et_txt.setText(t.getText(0));
            }
            t.recycle();
        }

        et_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mostrarHint();
                if (listener != null) {
                    listener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
        et_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickEditText();
                }
            }
        });
        mostrarHint();
    }

    void mostrarHint() {
        if (bContrasena) {
            return;
        }
        tv_hint.setText(hint);
        if (et_txt.getText().length() > 0 && hint.length() > 0 && !bHideSmallHint) {
            tv_hint.setVisibility(VISIBLE);
        } else {
            tv_hint.setVisibility(GONE);
        }
    }

    public EditText getEt_txt() {
        return et_txt;
    }

    public TextView getTv_hint() {
        return tv_hint;
    }

    public String getText() {
        return et_txt.getText().toString();
    }

    public void setText(String text) {
        et_txt.setText(text);
    }

    public void setHint(String hint) {
        this.hint = hint == null ? "" : hint;
        et_txt.setHint(this.hint);
        mostrarHint();
    }

    public void setFilters(InputFilter[] filters) {
        et_txt.setFilters(filters);
    }

    public void setAttEditTextListener(AttEditTextInterface listener) {
        this.listener = listener;
    }

    public void setAttEditTextOnClickListener(AttEditTextOnClickInterface clickListener) {
        this.clickListener = clickListener;
    }

    public void enable() {
        et_txt.setEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void disable() {
        et_txt.setEnabled(false);
    }

    /**
     * Like disable, and the field is greyed out.
     */
    public void disableGris() {
        disable();
        setBackgroundColor(0xFFE6E6E6);
    }

    /**
     * Shows the password state in the label: the prefix from setStrContraHint and the text, over
     * the colour given as a colour resource id. The text may carry HTML such as &lt;br/&gt;.
     */
    public void setContraseñaHintTexto(int color, String texto) {
        bContrasena = true;
        String prefijo = strContraHint.length() > 0 ? strContraHint + " " : "";
        tv_hint.setText(Html.fromHtml(prefijo + texto));
        tv_hint.setTextColor(Color.WHITE);
        tv_hint.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        tv_hint.setVisibility(VISIBLE);
    }

    public void setStrContraHint(String strContraHint) {
        this.strContraHint = strContraHint == null ? "" : strContraHint;
    }

    public void setHintFontSize(int size) {
        tv_hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setHintTextWidth(int width) {
        Utils.adjustView(tv_hint, width, 0);
    }

    public void setbHideSmallHint(boolean bHideSmallHint) {
        this.bHideSmallHint = bHideSmallHint;
        mostrarHint();
    }

    /**
     * Margins in the same scaled units as Utils.adjustViewtMargins; a negative value keeps the
     * current margin on that side.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            double w = Singleton.getInstance().getWidthRatio();
            double h = Singleton.getInstance().getHeigthRatio();
            lp.setMargins(left < 0 ? lp.leftMargin : (int) (left * w),
                    top < 0 ? lp.topMargin : (int) (top * h),
                    right < 0 ? lp.rightMargin : (int) (right * w),
                    bottom < 0 ? lp.bottomMargin : (int) (bottom * h));
            setLayoutParams(lp);
        }
    }

    public interface AttEditTextInterface {
        void onTextChanged(CharSequence s);

        void afterTextChanged(Editable s);
    }

    public interface AttEditTextOnClickInterface {
        void onClickEditText();
    }
}
