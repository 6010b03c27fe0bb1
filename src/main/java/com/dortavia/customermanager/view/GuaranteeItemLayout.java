/*
 * Edits one loan guarantor as a form with a title and a content block that starts hidden until
 * setTitle shows it. The constructor inflates the form and binds its fields through ButterKnife.
 * Relation and work status are chosen from string-array pickers, and getGuarantor turns the rows
 * back into an ApplicationForm.Guarantor, mapping those two texts to codes by array position,
 * while setGuarantor fills the rows from one. Deletion and the sesame credit request are handed to
 * a DeleteListener and an AskSesameListener that the owner registers, and either click does
 * nothing when its listener is not set.
 */
package com.dortavia.customermanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuaranteeItemLayout extends LinearLayout {


    @Bind(R.id.tv_item_guarantee_title)
    TextView tvItemGuaranteeTitle;
    @Bind(R.id.tv_item_guarantee_delete)
    TextView tvItemGuaranteeDelete;
    @Bind(R.id.lly_guarantee_content)
    LinearLayout llyGuaranteeContent;
    @Bind(R.id.ler_customer_guarantee_name)
    LabelEditRowLoan lerCustomerGuaranteeName;
    @Bind(R.id.ler_customer_guarantee_relation)
    LabelEditRowLoan lerCustomerGuaranteeRelation;
    @Bind(R.id.ler_customer_guarantee_work_status)
    LabelEditRowLoan lerCustomerGuaranteeWorkStatus;
    @Bind(R.id.ler_customer_guarantee_id_card)
    LabelEditRowLoan lerCustomerGuaranteeIdCard;
    @Bind(R.id.ler_customer_guarantee_phone)
    LabelEditRowLoan lerCustomerGuaranteePhone;
    @Bind(R.id.ler_customer_guarantee_address)
    LabelEditRowLoan lerCustomerGuaranteeAddress;
    @Bind(R.id.ler_customer_guarantee_work_name)
    LabelEditRowLoan lerCustomerGuaranteeWorkName;
    @Bind(R.id.ler_customer_guarantee_work_address)
    LabelEditRowLoan lerCustomerGuaranteeWorkAddress;
    @Bind(R.id.ler_customer_guarantee_work_phone)
    LabelEditRowLoan lerCustomerGuaranteeWorkPhone;
    @Bind(R.id.ler_customer_group_sesame)
    LabelEditRowLoan lerCustomerGroupSesame;

    /**
     * Set by setDeleteInterface; while it is null, delete clicks do nothing.
     */
    private DeleteListener deleteListener;

    /**
     * Registering a listener also makes the delete button visible; passing null still shows the
     * button, but clicks then do nothing.
     */
    public void setDeleteInterface(DeleteListener deleteListener) {
        if (tvItemGuaranteeDelete != null) {
            tvItemGuaranteeDelete.setVisibility(View.VISIBLE);
        }
        this.deleteListener = deleteListener;
    }

    private AskSesameListener askSesameListener;

    public void setAskSeSameInterface(AskSesameListener askSeSameInterface) {
        this.askSesameListener = askSeSameInterface;
    }

    /**
     * Puts the fixed bound label into the sesame row; getGuarantor later reads this same text into
     * the guarantor, so it is what gets saved for that row.
     */
    public void markSesameBound() {
        if (lerCustomerGroupSesame != null) {
            lerCustomerGroupSesame.setText("已绑定");
        }
    }

    /**
     * Receives clicks for the four ids wired in the view binder; any other id reaches the default
     * branch and is ignored.
     */
    @OnClick({R.id.tv_item_guarantee_delete, R.id.ler_customer_guarantee_work_status, R.id.ler_customer_guarantee_relation,
            R.id.ler_customer_group_sesame})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_item_guarantee_delete:
                // 删除当前保证人
                if (deleteListener != null) {
                    // Passes this item so the owner knows which guarantor to remove.
                    deleteListener.onDelete(this);
                }
                break;
            case R.id.ler_customer_guarantee_relation:
                // Relation and work status are picked from string arrays rather than typed, so
                // getGuarantor can match the text back to a code by index.
                String[] id_relation_name = getResources().getStringArray(R.array.id_relation_name);
                showOptionPicker(lerCustomerGuaranteeRelation, id_relation_name);
                break;
            case R.id.ler_customer_guarantee_work_status:
                String[] id_work_status_name = getResources().getStringArray(R.array.id_work_status_name);
                showOptionPicker(lerCustomerGuaranteeWorkStatus, id_work_status_name);
                break;
            case R.id.ler_customer_group_sesame:
                // The sesame request takes the name, ID card and phone rows as its inputs.
                requestSesameAuth(lerCustomerGuaranteeName, lerCustomerGuaranteeIdCard, lerCustomerGuaranteePhone);
                break;
            default:
                break;
        }
    }

    public GuaranteeItemLayout(Context context) {
        this(context, null);
    }

    /**
     * Order matters: the layout must be inflated into this view before ButterKnife.bind can find
     * its ids, and the content block can be hidden only once the fields exist.
     */
    public GuaranteeItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_customer_guarantee_info, this);
        ButterKnife.bind(this, this);
        applyStyledAttrs(attrs);
        llyGuaranteeContent.setVisibility(GONE);
    }

    /**
     * Returns at once when attrs is null, which is always the case for the one-argument
     * constructor.
     */
    protected void applyStyledAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ContactTextRow);
        typedArray.getText(R.styleable.ContactTextRow_contactTitle);
        typedArray.recycle();
    }

    /**
     * Setting the title also expands the content block that the constructor hid.
     */
    public void setTitle(String title) {
        llyGuaranteeContent.setVisibility(VISIBLE);
        tvItemGuaranteeTitle.setText(title);
    }

    /**
     * Sets the visibility of the content block, not of the title text; pass View.VISIBLE,
     * INVISIBLE or GONE.
     */
    public void setTitleVisible(int visible) {
        llyGuaranteeContent.setVisibility(visible);
    }

    /**
     * Holds the choices of the picker opened most recently; the selection callback reads this
     * field at selection time, so every picker this item opens shares it.
     */
    protected List<String> options;

    /**
     * Builds a fresh single-column picker on each call and writes the chosen string into row.
     * Example: with opts {A, B, C} and the second entry picked, options1 is 1 and row shows B.
     */
    public void showOptionPicker(final LabelEditRowLoan row, String[] opts) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                row.setText(options.get(options1));
            }
        }).build();
        List<String> optionList = Arrays.asList(opts);
        // options gets its own resizable copy of the array, replacing the list of the previous
        // picker.
        options = new ArrayList<String>(optionList);
        pvOptions.setPicker(options);
        pvOptions.show();
    }

    /**
     * 获取保证人对象
     */
    public ApplicationForm.Guarantor getGuarantor() {
        // Guarantor is an inner class, so an ApplicationForm instance is created here only to
        // construct it.
        ApplicationForm applicationForm = new ApplicationForm();
        ApplicationForm.Guarantor guarantor = applicationForm.new Guarantor();
        // Every guarantor built here carries the fixed code G.
        guarantor.setGuarantorCode("G");
        String guarantorName = lerCustomerGuaranteeName.getStringText();
        guarantor.setGuarantorName(guarantorName);
        //保证人的关系
        String[] id_relation_name = getResources().getStringArray(R.array.id_relation_name);
        String[] id_relation_code = getResources().getStringArray(R.array.id_relation_code);
        // Matches the row text against the name array and takes the code at the same index, so
        // both arrays must list entries in the same order. If several names match, the last one
        // wins; if none match, the relation fields stay unset. Example: text equal to
        // id_relation_name[2] picks id_relation_code[2].
        for (int i = 0; i < id_relation_name.length; i++) {
            if (id_relation_name[i].equals(lerCustomerGuaranteeRelation.getStringText())) {
                guarantor.setGuarantorPhone(id_relation_code[i]);
                guarantor.setGuarantorRelation(id_relation_name[i]);
            }
        }
        String[] id_work_status_name = getResources().getStringArray(R.array.id_work_status_name);
        String[] id_work_status_code = getResources().getStringArray(R.array.id_work_status_code);
        // Same index match for work status; a text that is not in id_work_status_name leaves both
        // work fields unset.
        for (int i = 0; i < id_work_status_name.length; i++) {
            if (id_work_status_name[i].equals(lerCustomerGuaranteeWorkStatus.getStringText())) {
                guarantor.setGuarantorAddress(id_work_status_code[i]);
                guarantor.setGuarantorWork(id_work_status_name[i]);
            }
        }

        // The remaining rows are copied as plain text without checks; validateInput looks only at
        // the name.
        String guarantorId = lerCustomerGuaranteeIdCard.getStringText();
        guarantor.setGuarantorId(guarantorId);
        String income = lerCustomerGuaranteePhone.getStringText();
        guarantor.setGuarantorIncome(income);
        String guaranteeAddress = lerCustomerGuaranteeAddress.getStringText();
        guarantor.setGuarantorAsset(guaranteeAddress);
        String guarantorWorkName = lerCustomerGuaranteeWorkName.getStringText();
        guarantor.setGuarantorDebt(guarantorWorkName);
        String guarantorWorkAddress = lerCustomerGuaranteeWorkAddress.getStringText();
        guarantor.setGuarantorLoanNo(guarantorWorkAddress);
        String guarantorWorkPhone = lerCustomerGuaranteeWorkPhone.getStringText();
        guarantor.setGuarantorStatus(guarantorWorkPhone);
        String sesame = lerCustomerGroupSesame.getStringText();
        guarantor.setGuarantorBank(sesame);
        return guarantor;
    }

    /**
     * 设置保证人
     */
    public void setGuarantor(ApplicationForm.Guarantor guarantor) {
        // A null guarantor leaves every row as it is.
        if (guarantor == null) {
            return;
        }
        // Each row reads back the getter that getGuarantor writes for that same row, so a guarantor
        // round-trips through get and set unchanged.
        lerCustomerGuaranteeName.setText(guarantor.getGuarantorName());
        lerCustomerGuaranteeRelation.setText(guarantor.getGuarantorRelation());
        lerCustomerGuaranteeWorkStatus.setText(guarantor.getGuarantorWork());
        lerCustomerGuaranteeIdCard.setText(guarantor.getGuarantorId());
        lerCustomerGuaranteePhone.setText(guarantor.getGuarantorIncome());
        lerCustomerGuaranteeAddress.setText(guarantor.getGuarantorAsset());
        lerCustomerGuaranteeWorkName.setText(guarantor.getGuarantorDebt());
        lerCustomerGuaranteeWorkAddress.setText(guarantor.getGuarantorLoanNo());
        lerCustomerGuaranteeWorkPhone.setText(guarantor.getGuarantorStatus());
        lerCustomerGroupSesame.setText(guarantor.getGuarantorBank());
    }

    /**
     * 验证输入合法性
     */
    public boolean validateInput(boolean autoFocus) {
        // Only the name row is checked; autoFocus is passed through to that row's own check.
        if (!lerCustomerGuaranteeName.isValid(autoFocus)) return false;
        return true;
    }

    /**
     * 验证输入
     */
    public boolean checkName() {
        // Returns true only when the name row is empty, and false as soon as it holds any text.
        if (!lerCustomerGuaranteeName.isEmpty()) return false;
        return true;
    }

    /**
     * 申请芝麻授权
     *
     * @param name    名字对象
     * @param idCard  身份证对象
     * @param contact 联系方式对象
     */
    void requestSesameAuth(LabelEditRowLoan name, LabelEditRowLoan idCard, LabelEditRowLoan contact) {
        // The three rows are checked in order and the first invalid one ends the call, so no map
        // is built and no listener is called.
        if (!name.isValid()) {
            return;
        }
        if (!idCard.isValid()) {
            return;
        }
        if (!contact.isValid()) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        // BaseApplication.loanInfo must be non-null here, or getAppNo throws a
        // NullPointerException.
        paramMap.put("appNo", BaseApplication.loanInfo.getAppNo());
        paramMap.put("name", name.getStringText());
        paramMap.put("idNo", idCard.getStringText());
        paramMap.put("cellPhone", contact.getStringText());
        // The action path travels in the map with the parameters; sending the request is left to
        // the listener, and nothing is sent when none is registered.
        paramMap.put("action", "/erong-cfss-aps/aps/lk/getzmxy");
        //---  执行请求
        if (askSesameListener != null) {
            askSesameListener.onAskSesame(paramMap, this);
        }
    }


    /**
     * Implemented by the owner of the item; target is the item whose delete button was clicked.
     */
    public interface DeleteListener {
        void onDelete(GuaranteeItemLayout target);
    }

    //处理芝麻信用回调
    public interface AskSesameListener {
        //借款人姓名，身份证号码，手机号码,用途
        void onAskSesame(Map<String, Object> paramMap, GuaranteeItemLayout target);
    }
}
