/*
 * Shows and edits the loan part of an application form and keeps it in two models held by
 * BaseApplication. setupViews loads those models, or fresh ones, fills every row, adds the
 * debt-ratio watchers and image grids, and asks for the stored product's options. loadOptions
 * copies the rows back and stores both models. Product-dependent pickers follow a chain: a reply
 * tagged "dialog" opens the product picker; a pick clears the dependent rows when the product
 * changes and requests its options; "append" or "do_dialog" replies then rebuild the option lists.
 * Submit runs validateLoanInfo with messages and leaves the page only when every check passes.
 */
package com.dortavia.customermanager.fragment.apply.loaninfo;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.bigkoo.pickerview.OptionsPickerView;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_ScrollFragment;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_TakePhotoFragment;
import com.dortavia.customermanager.model.CitySourceHolder;
import com.dortavia.customermanager.model.AffiliationAddress;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.model.EntityItem;
import com.dortavia.customermanager.model.OptionGroup;
import com.dortavia.customermanager.model.SelectGroup;
import com.dortavia.customermanager.security.DealerNameChecker;
import com.dortavia.customermanager.view.ImageLinearLayout;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.util.ArithUtils;
import com.dortavia.dortavia_lib.lib.util.DialogUtils;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoanInfoFragment extends HP_Select_TakePhotoFragment {
    /**
     * Keys sent along with a photo so onPhotoTaken and bindImageLayouts can pick its grid. The
     * income-data key used beside them is not declared here, so it comes from the base class.
     */
    public static String imgApplyExcelKey = "img_apply_excel";//申请表
    public static String imgOtherKey = "img_other";//其他

    @Bind(R.id.btn_login_submit) Button btnLoginSubmit;
    @Bind(R.id.ler_loan_info_product_name) LabelEditRowLoan lerLoanInfoProductName;//产品名称
    @Bind(R.id.ler_loan_info_repay_method) LabelEditRowLoan lerLoanInfoRepayMethod;//还款方式
    @Bind(R.id.ler_loan_info_apply_amount) LabelEditRowLoan lerLoanInfoApplyAmount;//申请金额
    @Bind(R.id.ler_loan_info_interest) LabelEditRowLoan lerLoanInfoInterest;//执行利率
    @Bind(R.id.ler_loan_info_loan_user) LabelEditRowLoan lerLoanInfoLoanUser;
    @Bind(R.id.ler_loan_info_loan_num) LabelEditRowLoan lerLoanInfoLoanNum;
    @Bind(R.id.ler_loan_info_apply_num)    LabelEditRowLoan lerLoanInfoApplyNum;
    @Bind(R.id.ler_loan_info_fee_method) LabelEditRowLoan lerLoanInfoFeeMethod;//收费方式
    @Bind(R.id.ler_loan_info_income_mode) LabelEditRowLoan lerLoanInfoIncomeMode;//收入认定方式
    @Bind(R.id.ler_loan_info_month_income) LabelEditRowLoan lerLoanInfoMonthIncome;//月收入
    @Bind(R.id.ler_loan_info_month_liability) LabelEditRowLoan lerLoanInfoMonthLiability;//月负债
    @Bind(R.id.ler_loan_info_debt_ratio) LabelEditRowLoan lerLoanInfoDebtRatio;//负债比
    @Bind(R.id.ler_loan_info_loan_service_charge) LabelEditRowLoan lerLoanInfoLoanServiceCharge;//借款服务费
    @Bind(R.id.ler_loan_info_apply_type) LabelEditRowLoan lerLoanInfoApplyType;
    @Bind(R.id.ler_loan_info_source) LabelEditRowLoan lerLoanInfoSource;//来源
    @Bind(R.id.et_car_msg) EditText etCarMsg;//备注信息

    @Bind(R.id.img_lly_loan_info_apply_excel) ImageLinearLayout imgLlyLoanInfoApplyExcel;//申请表
    @Bind(R.id.img_lly_customer_loan_info_income_data) ImageLinearLayout imgLlyCustomerLoanInfoIncomeData;//收入认定资料
    @Bind(R.id.img_lly_customer_loan_info_other) ImageLinearLayout imgLlyCustomerLoanInfoOther;//其他

    @Bind(R.id.ler_loan_info_access_mode) LabelEditRowLoan lerLoanInfoAccessMode;//准入方式
    @Bind(R.id.ler_loan_info_owner_place) LabelEditRowLoan lerLoanInfoOwnerPlace;

    //选择器数据
    private ArrayList<EntityItem> repayMethodOptions;//还款方式
    /**
     * These lists stay null until the first buildOptionLists call, and become null again after
     * resetSelections. The tap handlers treat null as no product yet and show a toast.
     */
    private ArrayList<EntityItem> loanNumOptions;
    private ArrayList<EntityItem> feeMethodOptions;//收费方式
    private ArrayList<EntityItem> interestOptions;//执行利率
    private ArrayList<EntityItem> serviceChargeOptions;//借款服务费

    //参数类
    ArrayList<SelectGroup.SelectItem> productOptions;//产品下拉选
    /**
     * Current choices. Each stays null until it is picked, auto-selected or restored. loadOptions
     * copies codes only from the non-null ones and otherwise keeps what the model already held.
     */
    private EntityItem repayMethod;
    private EntityItem loanNum;
    private EntityItem feeMethod;
    /**
     * After setupViews this may be a bare item that carries only the stored product value.
     */
    private SelectGroup.SelectItem selectedProduct;
    private EntityItem interest;
    private EntityItem incomeMode;
    private EntityItem loanServiceCharge;
    private EntityItem source;
    private EntityItem accessMode;

    private ArrayList<AffiliationAddress> cityList;
    private ArrayList<EntityItem> ownerPlaceOptions;
    private EntityItem ownerPlace;
    /**
     * Built on the first city reply and reused on later taps.
     */
    private OptionsPickerView ownerPlacePicker;


    //网络参数/模型数据
    private SelectGroup productListResponse;
    /**
     * Shared by the "do_dialog" and "append" replies, so whichever arrives last decides the option
     * lists.
     */
    private OptionGroup deployResponse;

    /**
     * Taken from BaseApplication's getters when present, otherwise created fresh. loadOptions
     * writes into these and then stores them back.
     */
    private ApplicationForm.LoanInfo loanInfo;
    private ApplicationForm.LoanRatio loanRatioInfo;

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_loan_info;
    }

    @Override
    protected int getBottomRes() {
        return R.layout.btn_bottom;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitle(true, "贷款信息");
    }

    /**
     * Fills each grid from the list under its matching model getter, and its key ties later photos
     * back to that grid. loanInfo must already be set, which is why setupViews calls this last.
     */
    void bindImageLayouts() {
        setupImageLayout(imgLlyLoanInfoApplyExcel, loanInfo.getLoanRepayments(), imgApplyExcelKey);
        setupImageLayout(imgLlyCustomerLoanInfoIncomeData, loanInfo.getLoanSchedules(), imgIncomeDataKey);
        setupImageLayout(imgLlyCustomerLoanInfoOther, loanInfo.getLoanDocuments(), imgOtherKey);

    }

    /**
     * Copies every row into loanInfo and loanRatioInfo, then stores both in BaseApplication.
     * validateLoanInfo(false) runs first only to refresh the completeness flag without messages.
     * Its result does not stop the save.
     */
    @Override
    public void loadOptions() {

        validateLoanInfo(false);

        // Each setter here pairs with a getter read in setupViews, so whatever text is stored
        // becomes what that row shows on the next load. The pairings use the model's field names
        // exactly as they are.
        loanInfo.setLoanAmount(lerLoanInfoProductName.getStringText());
        if (null != selectedProduct)
            loanInfo.setLoanCode(selectedProduct.getValue());
        // A picked item supplies both a code and a name. When the item is null, as after a reload
        // that restores only names, the code and name already in loanInfo are kept.
        if (repayMethod != null) {
            loanInfo.setLoanRate(repayMethod.getEntityCode());
            loanInfo.setLoanTerm(repayMethod.getEntityName());
        }
        loanInfo.setLoanBalance(lerLoanInfoApplyAmount.getStringText());
        loanInfo.setLoanStatus(lerLoanInfoInterest.getStringText());
        loanInfo.setLoanBranch(lerLoanInfoLoanUser.getStringText());
        loanInfo.setLoanOfficer(lerLoanInfoLoanNum.getStringText());
        if (feeMethod != null) {
            loanInfo.setLoanExtraB(feeMethod.getEntityCode());
            loanInfo.setLoanDate(feeMethod.getEntityName());
        }
        loanRatioInfo.setRatioType(lerLoanInfoApplyNum.getStringText());
        if (accessMode != null) {
            loanRatioInfo.setRatioCode(accessMode.getEntityCode());
            loanRatioInfo.setRatioValue(accessMode.getEntityName());
        }
        if (incomeMode != null) {
            loanRatioInfo.setRatioLimit(incomeMode.getEntityCode());
            loanRatioInfo.setRatioRate(incomeMode.getEntityName());
        }
        loanRatioInfo.setRatioBase(lerLoanInfoMonthIncome.getStringText());
        loanRatioInfo.setRatioNote(lerLoanInfoMonthLiability.getStringText());
        loanRatioInfo.setRatioRemark(lerLoanInfoDebtRatio.getStringText());
        loanInfo.setLoanCategory(lerLoanInfoLoanServiceCharge.getStringText());
        // Written on every save, whatever the user entered.
        loanInfo.setLoanExtraA("APP");
        loanInfo.setLoanRemark("CEG");
        if (source != null) {
            loanInfo.setLoanEndDate(source.getEntityName());
            loanInfo.setLoanOpenDate(source.getEntityCode());
        }

        //编码格式：省,市,区
        if (ownerPlace != null) {
            // The code has the form "province,city,district", built in showOwnerPlacePicker. For
            // example "a,b,c" gives codes = [a, b, c]; the limit -1 keeps an empty district, so "a,b,"
            // gives [a, b, ""].
            String[] codes = ownerPlace.getEntityCode().split(",", -1);
            loanInfo.setLoanPurpose(codes[0]);
            loanInfo.setLoanGuarantee(codes[1]);
            loanInfo.setLoanOrg(codes[2]);
            loanInfo.setLoanNo(ownerPlace.getEntityName());
        }

        // Null text is stored as an empty string, so the remark field is never null after a save.
        loanInfo.setLoanCurrency(null == etCarMsg.getText() ? "" : etCarMsg.getText().toString());

        // Replaces the stored image lists with the grids' current contents.
        loanInfo.setLoanRepayments(imgLlyLoanInfoApplyExcel.getGrideData());
        loanInfo.setLoanSchedules(imgLlyCustomerLoanInfoIncomeData.getGrideData());
        loanInfo.setLoanDocuments(imgLlyCustomerLoanInfoOther.getGrideData());

        // This returns without storing only when BaseApplication holds neither part yet and
        // isFormBlank() is true. In every other case both objects are written.
        if (null == BaseApplication.loanInfo.getLoanInfo() && null == BaseApplication.loanInfo.getLoanRatioInfo()
                && isFormBlank()) {
            return;
        }
        BaseApplication.loanInfo.setLoanInfo(loanInfo);
        BaseApplication.loanInfo.setLoanRatioInfo(loanRatioInfo);
    }

    /**
     * Must run after the views are bound. It reads the stored models, falls back to fresh ones,
     * fills each row from the getters that pair with loadOptions, and only then adds watchers and
     * image grids.
     */
    @Override
    public void setupViews() {

        loanInfo = BaseApplication.loanInfo.getLoanInfo();
        if (null == loanInfo) {
            // LoanInfo is an inner class, so an ApplicationForm instance is created just to
            // construct it. LoanRatio below is built the same way.
            loanInfo = new ApplicationForm().new LoanInfo();
        }

        loanRatioInfo = BaseApplication.loanInfo.getLoanRatioInfo();
        if (null == loanRatioInfo) {
            loanRatioInfo = new ApplicationForm().new LoanRatio();
        }

        // Fetches the option lists for a restored product, so its pickers work without choosing
        // the product again. Nothing is sent when no product code was stored.
        requestProductDeploy(loanInfo.getLoanCode());
        lerLoanInfoProductName.setText(loanInfo.getLoanAmount());
        if (!StringUtils.isEmpty(loanInfo.getLoanCode())) {
            // Only the value is set. That is enough for the product-change comparison in
            // showProductPicker and for the request in showRepayMethodPicker.
            selectedProduct = new SelectGroup().new SelectItem();
            selectedProduct.setValue(loanInfo.getLoanCode());
        }

        lerLoanInfoRepayMethod.setText(loanInfo.getLoanTerm());
        lerLoanInfoApplyAmount.setText(loanInfo.getLoanBalance());
        lerLoanInfoInterest.setText(loanInfo.getLoanStatus());
        lerLoanInfoLoanUser.setText(loanInfo.getLoanBranch());
        lerLoanInfoLoanNum.setText(loanInfo.getLoanOfficer());
        lerLoanInfoFeeMethod.setText(loanInfo.getLoanDate());
        lerLoanInfoApplyNum.setText(loanRatioInfo.getRatioType());
        lerLoanInfoAccessMode.setText(loanRatioInfo.getRatioValue());
        lerLoanInfoIncomeMode.setText(loanRatioInfo.getRatioRate());
        lerLoanInfoMonthIncome.setText(loanRatioInfo.getRatioBase());
        lerLoanInfoMonthLiability.setText(loanRatioInfo.getRatioNote());
        lerLoanInfoDebtRatio.setText(loanRatioInfo.getRatioRemark());
        lerLoanInfoLoanServiceCharge.setText(loanInfo.getLoanCategory());
        lerLoanInfoSource.setText(loanInfo.getLoanEndDate());
        lerLoanInfoOwnerPlace.setText(loanInfo.getLoanNo());
        etCarMsg.setText(loanInfo.getLoanCurrency());

        // Added after the rows are filled, so any change events from restoring income and
        // liability fire before the watchers exist and the stored ratio text is kept.
        addRatioWatchers();
        bindImageLayouts();
    }

    /**
     * Returns early when the views are not bound. Each row gets its own watcher, and each watcher
     * recomputes from both rows, so editing either row updates the ratio.
     */
    void addRatioWatchers() {
        if (null == lerLoanInfoMonthIncome)
            return;

        lerLoanInfoMonthIncome.getEditText().addTextChangedListener(new DebtRatioWatcher());
        lerLoanInfoMonthLiability.getEditText().addTextChangedListener(new DebtRatioWatcher());
    }

    /**
     * Only these four inputs count; picker rows, the income and debt rows and the third image grid
     * are ignored. loadOptions uses this to skip saving a first visit where nothing was entered.
     */
    boolean isFormBlank() {
        return lerLoanInfoApplyAmount.isEmpty()
                && StringUtils.isEmpty(etCarMsg.getText())
                && !isImageLayoutValid(imgLlyLoanInfoApplyExcel, "")
                && !isImageLayoutValid(imgLlyCustomerLoanInfoIncomeData, "");
    }

    /**
     * 验证贷款信息表字段信息
     *
     * @param showToast 是否显示Toast信息
     * @return true:信息有效；false:无效
     */
    boolean validateLoanInfo(boolean showToast) {
        // The flag is cleared first, so any early return leaves it false. It becomes true only at
        // the end of a branch where all four checks passed.
        BaseApplication.loanInfo.setLoanInfo(false);

        if (showToast) {
            // Checks run in order and stop at the first failure, so a submit shows at most one
            // message. isValid is the row's own check, while the silent branch uses its variant
            // without a message.
            if (!lerLoanInfoApplyAmount.isValid())
                return false;
            if (StringUtils.isEmpty(etCarMsg.getText())) {
                ToastUtils.show(mActivity, "备注信息不能为空");
                return false;
            }

            if (!isImageLayoutValid(imgLlyLoanInfoApplyExcel, "申请表不能为空"))
                return false;

            if (!isImageLayoutValid(imgLlyCustomerLoanInfoIncomeData, "收入认定资料必须要有照片"))
                return false;

            BaseApplication.loanInfo.setLoanInfo(true);
            return true;
        } else {
            // The same four checks as above, without messages, as used by loadOptions.
            if (!lerLoanInfoApplyAmount.isValidWithoutErrorMsg())
                return false;
            if (StringUtils.isEmpty(etCarMsg.getText()))
                return false;

            if (!isImageLayoutValid(imgLlyLoanInfoApplyExcel, ""))
                return false;

            if (!isImageLayoutValid(imgLlyCustomerLoanInfoIncomeData, ""))
                return false;

            BaseApplication.loanInfo.setLoanInfo(true);
            return true;
        }
    }

    /**
     * The key picks the grid, and each grid passes its own fixed prefix string on to addGridImage.
     * A key that matches none of them is ignored.
     */
    @Override
    public void onPhotoTaken(Bitmap srcBitmap, String photoPath, String key) {
        if (imgApplyExcelKey.equals(key))
            addGridImage(imgLlyLoanInfoApplyExcel, photoPath, key, "100101-100-");
        if (imgIncomeDataKey.equals(key))
            addGridImage(imgLlyCustomerLoanInfoIncomeData, photoPath, key, "100110-100-");
        if (imgOtherKey.equals(key))
            addGridImage(imgLlyCustomerLoanInfoOther, photoPath, key, "100111-100-");
    }

    /**
     * Only the income-data grid accepts saved media, which is added as a video entry with its own
     * prefix. Other keys are dropped.
     */
    @Override
    public void onPhotoSaved(Bitmap bitmap, String srcFilePath, String path, String key) {
        if (imgIncomeDataKey.equals(key))
            addGridVideo(imgLlyCustomerLoanInfoIncomeData, srcFilePath, path, key, "100127-100-");
    }

    /**
     * After the base handling, this dispatches on the request tag. Every branch reads its payload
     * from the reply's data member.
     */
    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);

        if ("dialog".equals(request.getTag())) {
            productListResponse = JsonUtils.fromJson(response.optString("data"), SelectGroup.class);
            showProductPicker();
        } else if ("do_dialog".equals(request.getTag())) {
            // This branch and the "append" branch both rebuild the option lists. Only this one
            // opens the repay picker straight away.
            deployResponse = JsonUtils.fromJson(response.optString("data"), OptionGroup.class);
            buildOptionLists();
            showListPicker(lerLoanInfoRepayMethod, repayMethodOptions, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                @Override
                public void onPicked(EntityItem entity) {
                    lerLoanInfoRepayMethod.setText(entity.getPickerViewText());
                    repayMethod = entity;
                }
            });
        } else if ("do".equals(request.getTag())) {
            // The city array sits under the city member inside data, with an empty string as the
            // fallback when that member is absent.
            cityList = JsonUtils.fromJsonList(JsonUtils.optString(response.optString("data"), "city", ""),
                    AffiliationAddress.class);
            showOwnerPlacePicker();
        } else if ("append".equals(request.getTag())) {
            deployResponse = JsonUtils.fromJson(response.optString("data"), OptionGroup.class);
            buildOptionLists();
        }
    }

    /**
     * Runs when the product changes. It clears the five product-dependent rows together with their
     * choices and option lists, and returns early when the views are unbound. While the lists are
     * null, tapping loan number, interest, fee or service charge shows the choose-product toast,
     * and the repay row sends a new request instead.
     */
    void resetSelections(){
        if(null==lerLoanInfoRepayMethod)
            return;

        lerLoanInfoRepayMethod.setText("请选择");
        repayMethodOptions=null;
        repayMethod=null;

        lerLoanInfoLoanNum.setText("请选择");
        loanNumOptions=null;
        loanNum=null;

        lerLoanInfoFeeMethod.setText("请选择");
        feeMethod=null;
        feeMethodOptions=null;

        lerLoanInfoInterest.setText("请选择");
        interest=null;
        interestOptions=null;

        lerLoanInfoLoanServiceCharge.setText("请选择");
        loanServiceCharge=null;
        serviceChargeOptions=null;
    }

    /**
     * Lists only products whose code is Y. Example: items A(Y), B(N) and C(Y) give productOptions
     * [A, C]. Picking the second row gives options1 = 1 and selects C, because the picker was
     * built from this same filtered list.
     */
    void showProductPicker() {
        if (productListResponse == null)
            return;

        productOptions = new ArrayList<>();
        for (SelectGroup.SelectItem item : productListResponse.getList()) {
            if ("Y".equals(item.getCode())) {//可用产品
                productOptions.add(item);
            }
        }
        OptionsPickerView pvProduct = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                SelectGroup.SelectItem selectItem = productOptions.get(options1);
                lerLoanInfoProductName.setText(selectItem.getPickerViewText());

                // A first pick, with no earlier product, resets nothing. A different value clears
                // the dependent rows, while picking the same value keeps them.
                if (null != selectedProduct && !selectedProduct.getValue().equals(selectItem.getValue()))
                    resetSelections();

                selectedProduct = selectItem;

                // Options are requested after every pick, even when the same product is picked
                // again.
                requestProductDeploy(selectedProduct.getValue());
            }
        }).build();
        pvProduct.setPicker(productOptions);
        pvProduct.show();
    }

    /**
     * Collects, across all option lists, the last non-null array of each kind. For example, option
     * o1 with repay ways [a] and o2 with [b] leave [b]. All five lists are recreated, so a kind
     * that is absent yields an empty list rather than null.
     */
    void buildOptionLists() {
        //【对表一个option中多个value值的转换】遍历所有的option下的values
        if (null == deployResponse) return;
        repayMethodOptions = new ArrayList<>();
        loanNumOptions = new ArrayList<>();
        feeMethodOptions = new ArrayList<>();
        serviceChargeOptions = new ArrayList<>();
        interestOptions = new ArrayList<>();
        //临时变量
        String[] repayWays = null;
        String[] interestRates = null;
        String[] serviceCharges = null;
        String[] loanNums = null;
        String[] feeMethods = null;
        for (OptionGroup.OptionList list : deployResponse.getList()) {
            for (OptionGroup.Option option : list.getOptions()) {
                if (option.getRepayWays() != null)
                    repayWays = option.getRepayWays();
                if (option.getLoanNums() != null)
                    loanNums = option.getLoanNums();
                if (option.getInterestRates() != null)
                    interestRates = option.getInterestRates();
                if (option.getFeeMethods() != null)
                    feeMethods = option.getFeeMethods();
                if (option.getServiceCharges() != null)
                    serviceCharges = option.getServiceCharges();
            }
        }
        //还款方式list
        if (repayWays != null) {
            // Server codes are matched against the code array and named from the name array at the
            // same index, so the two arrays must line up. Example: codes [x, y], names [X, Y] and
            // server [y] give one item named Y with code y. A code not in the array is dropped,
            // and a repeated code adds a repeated entry.
            String[] resourceArray = getResources().getStringArray(R.array.id_repay_way_name);
            String[] valueResourceArray = getResources().getStringArray(R.array.id_repay_way_code);
            for (int n = 0; n < repayWays.length; n++) {
                for (int i = 0; i < valueResourceArray.length; i++) {
                    if (repayWays[n].equals(valueResourceArray[i])) {
                        repayMethodOptions.add(new EntityItem(resourceArray[i], valueResourceArray[i]));
                    }
                }
            }
        }
        //执行利率list
        if (interestRates != null && interestRates.length == 2 && interestRates[0].equals(interestRates[1])) {
            // Two equal rates collapse to one, so [4.5, 4.5] becomes [4.5] and selectSingleOptions
            // can pick it automatically. Unequal or longer arrays are kept as they are.
            String rate = interestRates[0];
            interestRates = new String[1];
            interestRates[0] = rate;
        }
        if (interestRates != null) {
            for (int n = 0; n < interestRates.length; n++) {
                // Interest, service charge and loan number items carry the value as their name and
                // an empty code.
                interestOptions.add(new EntityItem(interestRates[n], ""));
            }
        }
        //借款服务费list
        if (serviceCharges != null) {
            for (int n = 0; n < serviceCharges.length; n++) {
                serviceChargeOptions.add(new EntityItem(serviceCharges[n], ""));
            }
        }
        if (loanNums != null) {
            for (int n = 0; n < loanNums.length; n++) {
                loanNumOptions.add(new EntityItem(loanNums[n], ""));
            }
        }
        //收费方式list
        if (feeMethods != null) {
            String[] resourceArray = getResources().getStringArray(R.array.id_fee_method_name);
            String[] valueResourceArray = getResources().getStringArray(R.array.id_fee_method_code);
            for (int n = 0; n < feeMethods.length; n++) {
                for (int i = 0; i < valueResourceArray.length; i++) {
                    if (feeMethods[n].equals(valueResourceArray[i])) {
                        feeMethodOptions.add(new EntityItem(resourceArray[i], valueResourceArray[i]));
                    }
                }
            }
        }

        // Runs after every rebuild, so a list with a single option overwrites that row's text,
        // including text that was restored.
        selectSingleOptions();
    }

    //若只有一个选择项，默认选择
    void selectSingleOptions() {
        // Guarding only on repayMethodOptions is enough, because buildOptionLists, the only
        // caller, creates all five lists together.
        if(null==lerLoanInfoRepayMethod)
            return;
        if (null == repayMethodOptions)
            return;

        if (1 == repayMethodOptions.size()) {
            repayMethod = repayMethodOptions.get(0);
            lerLoanInfoRepayMethod.setText(repayMethod.getEntityName());
        }
        if (1 == loanNumOptions.size()) {
            loanNum = loanNumOptions.get(0);
            lerLoanInfoLoanNum.setText(loanNum.getEntityName());
        }
        if (1 == interestOptions.size()) {
            interest = interestOptions.get(0);
            lerLoanInfoInterest.setText(interest.getEntityName());
        }
        if (1 == feeMethodOptions.size()) {
            feeMethod = feeMethodOptions.get(0);
            lerLoanInfoFeeMethod.setText(feeMethod.getEntityName());
        }
        if (1 == serviceChargeOptions.size()) {
            loanServiceCharge = serviceChargeOptions.get(0);
            lerLoanInfoLoanServiceCharge.setText(loanServiceCharge.getEntityName());
        }
    }

    //选择器
    @OnClick({R.id.btn_login_submit,
            R.id.ler_loan_info_access_mode,
            R.id.ler_loan_info_fee_method,
            R.id.ler_loan_info_income_mode,
            R.id.ler_loan_info_interest,
            R.id.ler_loan_info_loan_num,
            R.id.ler_loan_info_loan_service_charge,
            R.id.ler_loan_info_owner_place,
            R.id.ler_loan_info_product_name,
            R.id.ler_loan_info_repay_method,
            R.id.ler_loan_info_source})
    void OnClick(View view) {
        // Each case matches an id in the annotation, and the binder forwards all 11 listeners
        // here.
        switch (view.getId()) {
            case R.id.btn_login_submit:
                // On failure a message shows and the screen stays. On success the activity's back
                // handling closes the page.
                if(!validateLoanInfo(true)) {
                    return;
                }
                ((CommonActivity) mActivity).onBackPressed();
                break;
            // Access mode and income mode come from fixed resource arrays, so they need neither a
            // product nor a network call.
            case R.id.ler_loan_info_access_mode://准入方式
                showResourcePicker(lerLoanInfoAccessMode, R.array.id_allow_way_name, R.array.id_allow_way_code, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entity) {
                        accessMode = entity;
                    }
                });
                break;
            case R.id.ler_loan_info_income_mode://收入认定方式
                showResourcePicker(lerLoanInfoIncomeMode, R.array.id_income_mode_name, R.array.id_income_mode_code, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entity) {
                        incomeMode = entity;
                    }
                });
                break;
            // Each tap sends a channel request, and the reply builds the place picker or shows it
            // again.
            case R.id.ler_loan_info_owner_place:
                requestChannelInfo();
                break;
            case R.id.ler_loan_info_loan_num:
                // Null only before any options reply or after resetSelections. The other list
                // pickers below use the same guard.
                if (loanNumOptions == null) {
                    ToastUtils.show(mActivity, "请选择产品和还款方式");
                    return;
                }
                showListPicker(lerLoanInfoLoanNum, loanNumOptions, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entity) {
                        loanNum = entity;
                    }
                });
                break;
            case R.id.ler_loan_info_product_name:
                requestProductList();
                break;
            case R.id.ler_loan_info_repay_method:
                //先判断是否已经存储了还款方式，若有（不走网络查询），若无，查询该产品的还款方式
                showRepayMethodPicker();
                break;
            case R.id.ler_loan_info_interest://执行利率
                if (interestOptions == null) {
                    ToastUtils.show(mActivity, "请选择产品和还款方式");
                    return;
                }
                showListPicker(lerLoanInfoInterest, interestOptions, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entity) {
                        interest = entity;
                    }
                });
                break;
            case R.id.ler_loan_info_loan_service_charge://借款服务费
                if (serviceChargeOptions == null) {
                    ToastUtils.show(mActivity, "请选择产品和还款方式");
                    return;
                }
                showListPicker(lerLoanInfoLoanServiceCharge, serviceChargeOptions, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entity) {
                        loanServiceCharge = entity;
                    }
                });
                break;
            case R.id.ler_loan_info_source://来源
                // The source is chosen on a separate page and comes back through onEventThread.
                CommonActivity.start(mActivity, SourceSearchFragment.class);
                break;
            case R.id.ler_loan_info_fee_method://收费方式
                if (feeMethodOptions == null) {
                    ToastUtils.show(mActivity, "请选择产品和还款方式");
                    return;
                }
                showListPicker(lerLoanInfoFeeMethod, feeMethodOptions, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entity) {
                        feeMethod = entity;
                    }
                });
                break;
        }
    }

    /**
     * The loading dialog is created on first use and then reused. The request sends the work
     * number saved in preferences as userId.
     */
    void requestChannelInfo( ) {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
        }
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("action", "/erong-cfss-aps/aps/lk/getChannelInfo");
        params.put("userId", PrefsUtils.getString(mActivity, "work_number"));
        requestDo(params);
    }

    //省市区选择器
    void showOwnerPlacePicker() {
        // Nothing happens until a city reply has arrived. Once built, the picker is reused, so
        // later replies only show it again with its first set of options.
        if (null==cityList)
            return;

        if (null != ownerPlacePicker) {
            ownerPlacePicker.show();
            return;
        }

        ownerPlaceOptions = new ArrayList<>();
        for (AffiliationAddress address : cityList) {
            String text = address.getAffProvinceName() + " " + address.getAffCityName() + " " + address.getAffDistrictsName();
            // Each entry shows the names joined by spaces and stores the codes joined by commas in
            // province, city, district order, the format that loadOptions splits. A null part
            // becomes the text null in both strings.
            String value = address.getAffProvince() + "," + address.getAffCity() + "," + address.getAffDistricts();
            EntityItem entityItem=new EntityItem(text, value);
            ownerPlaceOptions.add(entityItem);
        }

        //创建picker并显示
        ownerPlacePicker = showListPicker(lerLoanInfoOwnerPlace, ownerPlaceOptions, new HP_Select_ScrollFragment.OnPickerSelectListener() {
            @Override
            public void onPicked(EntityItem entity) {
                ownerPlace = entity;
            }
        });
    }

    //产品选择器
    void requestProductList() {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "/erong-cfss-aps/aps/lk/getProductList");
        params.put("parameterId", "loanChannel");
        params.put("parameterValue", "3");
        requestShowDialog(params);
    }

    //获取产品附属选项
    void requestProductDeploy(String productId) {
        // An empty id sends nothing, which covers a new form with no stored product.
        if (StringUtils.isEmpty(productId))
            return;

        Map<String, Object> params = new HashMap<>();
        params.put("action", "/erong-cfss-pms/acct/pms/product/queryProductDeployEncapsulationList");
        params.put("productId", productId);
        requestForAppend(params);
    }

    //还款方式选择器
    void showRepayMethodPicker(){
        // Three cases. Cached non-empty options open the picker directly; with no product, a toast
        // asks for one; otherwise the product's options are requested with the same action as
        // requestProductDeploy, but through requestDoDialog.
        if (null != repayMethodOptions&&repayMethodOptions.size()>0){
            showListPicker(lerLoanInfoRepayMethod, repayMethodOptions, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                @Override
                public void onPicked(EntityItem entity) {
                    lerLoanInfoRepayMethod.setText(entity.getPickerViewText());
                    repayMethod = entity;
                }
            });
        }else if (null == selectedProduct) {
            ToastUtils.show(mActivity, "请先选择产品");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("action", "/erong-cfss-pms/acct/pms/product/queryProductDeployEncapsulationList");
            params.put("productId", selectedProduct.getValue());

            requestDoDialog(params);
        }
    }

    /**
     * EventBus delivers this on the main thread, which the view update needs. It sets the source
     * that loadOptions stores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(CitySourceHolder holder) {
        source = holder.getSourceEntity();
        lerLoanInfoSource.setText(source.getPickerViewText());
    }

    class DebtRatioWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Parses both rows on each change, passing liability first and income second. Any failure
         * clears the ratio: while either row is empty, Double.parseDouble("") throws
         * NumberFormatException, so the ratio row becomes blank.
         */
        @Override
        public void afterTextChanged(Editable s) {
            try {
                double monthIncome = Double.parseDouble(lerLoanInfoMonthIncome.getText().toString());
                double monthLiability = Double.parseDouble(lerLoanInfoMonthLiability.getText().toString());
                double debtRatio = ArithUtils.divide(monthLiability, monthIncome);

                lerLoanInfoDebtRatio.setText(DealerNameChecker.formatNumber(debtRatio));
            } catch (Exception e) {
                lerLoanInfoDebtRatio.setText("");
            }
        }
    }
}
