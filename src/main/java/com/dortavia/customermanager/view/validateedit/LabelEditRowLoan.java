/*
 * A labelled input row that validates its value. applyAttributes, which relies on the child views
 * initViews finds, reads the LabelTextRow and then the LabelEditRow attributes and sets colours,
 * sizes, input type, length limit and messages. In edit mode editText holds the value and hintView
 * is its placeholder; in display mode, entered by hiding editText (setEnabled(false), readOnly or
 * labelEditShowText false), hintView shows the value and the two placeholder strings read as
 * empty. setText, getText and setEnabled move the value between modes, and the validate methods
 * hand it with identifyType to InputValidator.
 */
package com.dortavia.customermanager.view.validateedit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.security.InputValidator;
import com.dortavia.dortavia_lib.lib.util.ScreenUtils;

/**
 * 带下划线、可编辑输入框，并带有验证功能。
 * 可在 XML 中设置属性 inputType、maxLength、lines 以对文本的输入进行限制。
 */
public class LabelEditRowLoan extends LabelTextRowLoan {

    /**
     * Holds the value in edit mode and is GONE in display mode, which is the test setText, getText
     * and getStringText make.
     */
    protected EditText editText;
    private TextView labelView;
    /**
     * Placeholder while editText is empty, toggled by the TextWatcher added in applyAttributes; in
     * display mode it carries the value itself.
     */
    private TextView hintView;
    private ImageView arrowView;
    /**
     * Wired up only when both rowPassword and rowShowPasswordBox hold.
     */
    private CheckBox pwdCheckBox;

    /**
     * 编辑框后的单位标签,如借款期限的 月
     */
    private TextView unitView;

    /**
     * Key for applyInputRules and InputValidator; null or empty makes every validate method return
     * true.
     */
    private String identifyType;
    /**
     * Set only after the super constructor returns, so it is null while applyAttributes runs
     * there; only the validate methods read it.
     */
    private Context context;

    // 是否绘制分隔线
    private boolean drawBottomDivider;
    /**
     * drawBottomDivider, drawTopDivider and dividerIndent have no initializers, so what
     * applyAttributes stores in them during the super constructor is not reset afterwards.
     */
    private boolean drawTopDivider;
    private ImageView startIconView;

    /**
     * Both colours use -1 to mean unset. Opaque white is also -1 as an int, so a white value reads
     * as unset. applyAttributes sets both: it runs in the super constructor, where an initializer
     * here would reset afterwards what it read.
     */
    private int valueColor;

    private int hintColor;

    // 分隔线的位置
    private int dividerIndent;

    // 为空和错误时的提示
    private String emptyMsg;
    private String errorMsg;

    private boolean defaultVisible = true;

    /**
     * @param context the context
     * @param attrs   xml attrs
     */
    public LabelEditRowLoan(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * For create java code
     *
     * @param context contex
     */
    public LabelEditRowLoan(Context context) {
        // With null attrs applyAttributes only marks both colours unset: applyInputRules is not
        // run, the layout's input type and sizes stay, and no TextWatcher is attached, so hintView
        // does not toggle with the text.
        this(context, null);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.base_label_edit_row_loan;
    }

    @Override
    protected void initViews() {
        labelView = (TextView) findViewById(R.id.row_label);
        editText = (EditText) findViewById(R.id.row_value);
        arrowView = (ImageView) findViewById(R.id.iv_row_arrow);
        hintView = (TextView) findViewById(R.id.tv_hint);
        pwdCheckBox = (CheckBox) findViewById(R.id.pwdCheck);
        unitView = (TextView) findViewById(R.id.unit);
        startIconView = (ImageView) findViewById(R.id.iv_row_start);

        // White is only a fallback when the row has no background yet.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void applyAttributes(AttributeSet attrs) {
        if (attrs == null) {
            valueColor = -1;
            hintColor = -1;
            return;
        }

        // First pass: attributes shared with LabelTextRow; the LabelEditRow pass follows once this
        // array is recycled.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LabelTextRow);

        CharSequence label = ta.getText(R.styleable.LabelTextRow_labelText);
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }

        // 是否显示左侧图标,默认显示
        boolean showStartIcon = ta.getBoolean(R.styleable.LabelTextRow_labelEditShowIcon, true);
        if (showStartIcon) {
            startIconView.setVisibility(VISIBLE);
        } else {
            startIconView.setVisibility(GONE);
        }

        boolean showVerticalLine = ta.getBoolean(R.styleable.LabelTextRow_labelValueRight,
                false);
        // The cast requires editText's layout params to be LinearLayout ones.
        if (showVerticalLine) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    editText.getLayoutParams();
            layoutParams.leftMargin = 0;
            editText.setLayoutParams(layoutParams);
        }

        // 左侧的图标
        int startDrawable = ta.getResourceId(R.styleable.LabelTextRow_labelIcon, -1);
        if (startDrawable != -1) {
            Drawable startDrawableImpl = getResources().getDrawable(startDrawable);
            labelView.setCompoundDrawablesWithIntrinsicBounds(startDrawableImpl, null, null, null);
        }

        // Both this and labelIcon set the label's left drawable, so when both are given this one
        // wins; its bounds are forced to a 20dp square, which setCompoundDrawables keeps.
        int iconDrawable = ta.getResourceId(R.styleable.LabelTextRow_labelScaleIcon, -1);
        if (iconDrawable != -1) {
            Drawable startDrawableImpl = getResources().getDrawable(iconDrawable);

            int size = ScreenUtils.dipToPx(getContext(), 20);
            startDrawableImpl.setBounds(0, 0, size, size);

            labelView.setCompoundDrawables(startDrawableImpl, null, null, null);
        }

        int textColor = ta.getColor(R.styleable.LabelTextRow_labelTextColor, -1);
        if (textColor != -1) {
            labelView.setTextColor(textColor);
        }

        // hintColor and valueColor must be read before setText below, because display mode colours
        // the hint with them.
        hintColor = ta.getColor(R.styleable.LabelTextRow_labelHintColor, -1);
        if (hintColor != -1) {
            hintView.setTextColor(hintColor);
        }
        valueColor = ta.getColor(R.styleable.LabelTextRow_labelValueColor, -1);

        // Hiding editText here, before setText, starts the row in display mode, so a non-empty
        // initial value replaces the hint text in hintView.
        boolean showEditText = ta.getBoolean(R.styleable.LabelTextRow_labelEditShowText, true);
        if (!showEditText) {
            editText.setVisibility(GONE);
        }

        CharSequence hint = ta.getText(R.styleable.LabelTextRow_labelHint);
        // Set even when the attribute is absent, which leaves hintView empty.
        hintView.setText(hint);

        CharSequence value = ta.getText(R.styleable.LabelTextRow_labelValue);
        setText(value);

        // 值的显示色彩
        if (valueColor != -1) {
            // In display mode hintView takes valueColor unless the hint itself is a placeholder;
            // for example with hint 请选择 and no value, hintView keeps the colour set above.
            if (editText.getVisibility() == View.VISIBLE) {
                editText.setTextColor(valueColor);
            } else {
                if (!"请选择".equals(hint) && !"去认证".equals(hint)) {
                    hintView.setTextColor(valueColor);//请选择 去认证 提示色彩和值色彩分开
                }
            }
        }

        boolean showArrow = ta.getBoolean(R.styleable.LabelTextRow_labelArrows, false);

        //是否显示向右指示箭头
        if (showArrow) {
            // Read only when the arrow is shown; -1 leaves editText's background as laid out.
            int editBackground = ta.getResourceId(R.styleable.LabelTextRow_labelArrowDrawble, -1);
            arrowView.setVisibility(View.VISIBLE);

            //是否带背景效果
            if (editBackground != -1) {
                editText.setBackgroundResource(editBackground);
            }
        }

        // labelTextSize sizes label, value and unit; labelValueTextSize below then overrides value
        // and hint, so with both set editText uses the value size.
        float textSize = ta.getDimension(R.styleable.LabelTextRow_labelTextSize, -1);
        if (textSize != -1) {
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        float valueTextSize = ta.getDimension(R.styleable.LabelTextRow_labelValueTextSize, -1);
        if (valueTextSize != -1) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        }

        // Added once, here; editTextWatcher is read on each callback, so setEditTextWatcher may be
        // called at any time after construction.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (editTextWatcher != null) {
                    editTextWatcher.beforeChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows hintView as placeholder and any text hides it; editText.setText
                // calls from setText and setEnabled pass through here too.
                if (TextUtils.isEmpty(s)) {
                    hintView.setVisibility(VISIBLE);
                } else {
                    hintView.setVisibility(GONE);
                }

                if (editTextWatcher != null) {
                    editTextWatcher.onChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editTextWatcher != null) {
                    editTextWatcher.afterChanged(s);
                }
            }
        });

        // A minimum, not an exact width: a longer label still widens the view; 0 or absent leaves
        // it alone.
        int labelMinWidth = ta.getDimensionPixelSize(R.styleable.LabelTextRow_labelExactlyWidth, 0);
        if (labelMinWidth > 0) {
            labelView.setMinWidth(labelMinWidth);
        }

        dividerIndent = ta.getDimensionPixelSize(R.styleable.LabelTextRow_labelDividerIndent, 0);
        drawBottomDivider = ta.getBoolean(R.styleable.LabelTextRow_labelBottomDivider, false);
        drawTopDivider = ta.getBoolean(R.styleable.LabelTextRow_labelTopDivider, false);

        // dividerColor belongs to the superclass; without the attribute it falls back to
        // line_color.
        int lineColor = ta.getColor(R.styleable.LabelTextRow_labelDividerColor, -1);
        if (lineColor != -1) {
            this.dividerColor = lineColor;
        } else {
            this.dividerColor = getResources().getColor(R.color.line_color);
        }

        identifyType = ta.getString(R.styleable.LabelTextRow_labelEditIdentifyType);

        // Only rows with a non-empty identifyType are checked by the validate methods.
        if (identifyType != null && !identifyType.isEmpty()) {
            // 只允许输入 normal_digits 中的字符
            String digits = getResources().getString(R.string.normal_digits);
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
        ta.recycle();

        ta = getContext().obtainStyledAttributes(attrs, R.styleable.LabelEditRow);
        // applyInputRules runs before editType and editMaxLength, so those XML values override its
        // type and limit; for example identify_phone sets an 11-char filter, and editMaxLength 8
        // then replaces the whole filter array with an 8-char one.
        applyInputRules();

        int inputType = ta.getInt(R.styleable.LabelEditRow_editType, -1);
        if (-1 != inputType) {
            editText.setInputType(inputType);
        }

        //长度范围
        int maxLength = ta.getInt(R.styleable.LabelEditRow_editMaxLength, -1);
        if (maxLength != -1) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        int lines = ta.getInt(R.styleable.LabelEditRow_editLines, -1);
        if (lines != -1) {
            // Keeps a long hint on one ellipsized line so it does not grow the row.
            editText.setLines(lines);
            hintView.setSingleLine(true);
            hintView.setEllipsize(TextUtils.TruncateAt.END);
        }

        boolean readOnly = ta.getBoolean(R.styleable.LabelEditRow_readOnly, false);
        if (readOnly) {
            // Runs after setText above, so setEnabled(false) moves the value already set into
            // hintView.
            setEnabled(false);
        }

        // 是否为密码输入
        boolean showPwdCheckBox = ta.getBoolean(R.styleable.LabelEditRow_rowPassword, false);
        if (showPwdCheckBox) {
            // Overrides editType; the numeric password variant is used only when editType was
            // exactly TYPE_CLASS_NUMBER, so a combined number type gets a text password.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            if (inputType == InputType.TYPE_CLASS_NUMBER) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
            boolean showCheckBox = ta.getBoolean(R.styleable.LabelEditRow_rowShowPasswordBox, true);
            if (showCheckBox) {
                pwdCheckBox.setVisibility(View.VISIBLE);
                pwdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Checked shows the text, unchecked masks it; the cursor is then put back
                        // at the end of the text.
                        if (isChecked) {
                            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        editText.setSelection(editText.getText().length());
                    }
                });
                pwdCheckBox.setButtonDrawable(R.drawable.selector_pwd_show_and_hide);
            }
        }

        // 单位文字颜色
        int unitTextColor = ta.getColor(R.styleable.LabelEditRow_unitTextColor, -1);
        if (unitTextColor != -1) {
            unitView.setTextColor(unitTextColor);
        }

        // 单位
        CharSequence unit = ta.getText(R.styleable.LabelEditRow_unitText);
        if (!TextUtils.isEmpty(unit)) {
            unitView.setText(unit);
            unitView.setVisibility(VISIBLE);
        }

        // 为空时的提示
        emptyMsg = ta.getString(R.styleable.LabelEditRow_emptyMessage);

        //错误
        errorMsg = ta.getString(R.styleable.LabelEditRow_rowErrorMessage);

        ta.recycle();
    }

    /**
     * Public and rerunnable: every call resets the input type, and branches that set a filter
     * replace the whole array, dropping an editMaxLength filter; unmatched types and identify_word
     * keep the current filters.
     */
    public void applyInputRules() {
        if ("identify_phone".equals(identifyType)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if ("identify_work_phone".equals(identifyType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else if ("identify_pwd".equals(identifyType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        } else if ("identify_transpwd".equals(identifyType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        } else if ("identify_binkno".equals(identifyType)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(28)});
        } else if ("identify_number".equals(identifyType)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(28)});
        } else if ("identify_validate_code".equals(identifyType)) {
            // TYPE_CLASS_NUMBER (2) OR TYPE_CLASS_PHONE (3) is 3, so this is the phone class.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else if ("identify_validate_id_card".equals(identifyType)) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        } else if ("identify_number_rate".equals(identifyType)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        } else if ("identify_word".equals(identifyType)) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if ("identify_app_name".equals(identifyType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * 设置编辑框显示的内容
     *
     * @param text 要显示的内容
     */
    @Override
    public void setText(CharSequence text) {
        // Null or empty always goes to editText, even in display mode, where hintView keeps the
        // text it showed.
        if (!TextUtils.isEmpty(text)) {
            if (editText.getVisibility() == View.VISIBLE) {
                editText.setText(text);
            } else {
                // A placeholder passed in keeps the hint colour, so it still looks like a hint;
                // any other value takes valueColor.
                if ("请选择".equals(text) || "去认证".equals(text)) {    //提示色彩和值色彩分开
                    if (hintColor != -1) hintView.setTextColor(hintColor);
                } else if (valueColor != -1) {
                    hintView.setTextColor(valueColor);
                }
                hintView.setText(text);
            }
        } else {
            editText.setText("");
        }
    }

    /**
     * 获取编辑框显示的内容
     */
    @Override
    public CharSequence getText() {
        if (editText.getVisibility() == View.VISIBLE) {
            // In edit mode this is editText's own Editable, which keeps changing as the user
            // types; call toString for a snapshot.
            return editText.getText();
        } else {
            String sText = hintView.getText().toString();
            // Placeholders read as empty, so isEmpty and the validators see no value.
            if ("请选择".equals(sText) || "去认证".equals(sText)) {
                return "";
            } else {
                return sText;
            }
        }
    }

    /**
     * 获取编辑框显示的内容
     */
    public String getStringText() {
        if (editText.getVisibility() == View.VISIBLE) {
            // Only the edit-mode value is trimmed: "  12 " returns "12" here but would come back
            // unchanged from hintView.
            return editText.getText() == null ? "" : editText.getText().toString().trim();
        } else {
            String sText = hintView.getText().toString();
            if ("请选择".equals(sText) || "去认证".equals(sText)) {
                return "";
            } else {
                return sText;
            }
        }
    }

    @Override
    public void setLabel(String label) {
        labelView.setText(label);
    }

    @Override
    public String getLabel() {
        return labelView.getText().toString();
    }

    /**
     * Null until setEditTextWatcher is called; each callback checks for that.
     */
    private EditTextWatcher editTextWatcher;

    public void setEditTextWatcher(EditTextWatcher editTextWatcher) {
        this.editTextWatcher = editTextWatcher;
    }

    @Override
    public void setDividerIndent(int dividerIndent) {
        this.dividerIndent = dividerIndent;
    }

    @Override
    public void setDrawBottomDivider(boolean drawBottomDivider) {
        this.drawBottomDivider = drawBottomDivider;
    }

    @Override
    public void setDrawTopDivider(boolean drawTopDivider) {
        this.drawTopDivider = drawTopDivider;
    }

    public void setHint(String hint) {
        // Sets only the text: in display mode hintView holds the value, so this replaces it.
        hintView.setText(hint);
    }

    public void setInputType(int inputType) {
        // Replaces whatever applyInputRules, editType or rowPassword set, including a password
        // variation.
        this.editText.setInputType(inputType);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getEmptyMsg() {
        return emptyMsg;
    }

    public void setEmptyMsg(String emptyMsg) {
        this.emptyMsg = emptyMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setUnit(CharSequence unit) {
        unitView.setText(unit);
    }

    /**
     * Enabled means edit mode, disabled means display mode. Example: with 100 in editText,
     * setEnabled(false) hides editText and setText puts 100 into hintView with valueColor;
     * setEnabled(true) reads 100 back from hintView and writes it into editText, and the
     * TextWatcher then hides hintView because the text is not empty. A placeholder shown in
     * display mode reads as empty, so enabling leaves editText empty and the placeholder visible.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // The value is read before the visibility change, from the view that shows it now.
        // Disabling hides the start icon, and enabling does not show it again.
        CharSequence text = getText();
        if (enabled) {
            editText.setVisibility(VISIBLE);
            // hintView goes back to being the placeholder, so it returns to hintColor.
            if (hintColor != -1) {
                hintView.setTextColor(hintColor);
            }
            if (valueColor != -1) {
                editText.setTextColor(valueColor);
            }

            editText.setText(text);
        } else {
            startIconView.setVisibility(GONE);
            editText.setVisibility(GONE);
            if (valueColor != -1) {
                hintView.setTextColor(valueColor);
            }
            setText(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bottom line sits at getHeight() - 1, inside the view, and starts at dividerIndent;
        // the top line starts at x 0.
        if (drawBottomDivider) {
            canvas.drawLine(dividerIndent, getHeight() - 1, getRight(), getHeight() - 1, dividerPaint);
        }
        if (drawTopDivider) {
            canvas.drawLine(0, 0, getRight(), 0, dividerPaint);
        }
    }

    public boolean isValid() {
        // Hidden rows always pass; isValidWithoutErrorMsg and validate have no such check.
        if (View.GONE == getVisibility()) {
            return true;
        }

        if (identifyType == null || identifyType.isEmpty()) {
            return true;
        }
        // 含 * 的值视为有效
        String value = getText().toString();
        // For example a masked value such as 12****34 passes without reaching InputValidator.
        if (value != null && value.contains("*")) {
            return true;
        }
        return InputValidator.validate(context, identifyType, value, emptyMsg, errorMsg);
    }

    /**
     * isValid with its messages, or isValidWithoutErrorMsg without any.
     */
    public boolean isValid(boolean showMsg) {
        return showMsg ? isValid() : isValidWithoutErrorMsg();
    }

    /**
     * True when the row holds no value (the display-mode placeholder counts as none).
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(getStringText());
    }

    /**
     * Unlike isValid, this also checks hidden rows, and it passes false where isValid passes
     * errorMsg, so no message is shown.
     */
    public boolean isValidWithoutErrorMsg() {
        if (identifyType == null || identifyType.isEmpty()) {
            return true;
        }
        // 含 * 的值视为有效
        String value = getText().toString();
        if (value != null && value.contains("*")) {
            return true;
        }
        return InputValidator.validate(context, identifyType, value, emptyMsg, false);
    }

    /**
     * Checks like isValidWithoutErrorMsg but hands on errorMsg and validateEmpty as well; hidden
     * rows are checked too.
     */
    public boolean validate(boolean validateEmpty) {
        if (identifyType == null || identifyType.isEmpty()) {
            return true;
        }

        // 含 * 的值视为有效
        String value = getText().toString();
        if (value != null && value.contains("*")) {
            return true;
        }

        return InputValidator.validate(context, identifyType, value, emptyMsg, errorMsg, validateEmpty);
    }

    /**
     * Mirrors TextWatcher; onChanged is called after the row has toggled hintView's visibility for
     * the new text.
     */
    public interface EditTextWatcher {
        void beforeChanged(CharSequence charSequence, int start, int count, int after);

        void onChanged(CharSequence charSequence, int start, int before, int count);

        void afterChanged(Editable editable);
    }
}
