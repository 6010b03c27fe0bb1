/*
 * Collects the main applicant's details and document photos for a loan application and keeps them
 * in the app-wide draft at BaseApplication.loanInfo. setupViews loads the stored MainDebit, or a
 * new one, into the rows and image groups. Pickers and two server lookups then fill entity fields
 * and rows: a customer lookup that also merges guarantors and contacts into the shared lists, and
 * a sesame lookup that opens a web page. loadOptions copies every row, picked code and image list
 * back into MainDebit and sets the main-info-complete flag. mainDebit must be assigned by
 * setupViews before initViewOrData or loadOptions run.
 */
package com.dortavia.customermanager.fragment.apply.customerinfo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.EmptyMessage;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.model.CustomerInfo;
import com.dortavia.customermanager.model.EntityItem;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_ScrollFragment;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_TakePhotoFragment;
import com.dortavia.customermanager.fragment.webview.SeSameH5Fragment;
import com.dortavia.customermanager.security.DealerNameChecker;
import com.dortavia.customermanager.view.ImageLinearLayout;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Extends a base fragment that supplies the title bar, the network callbacks, pickers, image-group
 * helpers and photo capture. This class overrides the hooks the base calls: the layout ids,
 * initViewOrData, setupViews, loadOptions, onNetSuccess and onPhotoTaken.
 */
public class CustomerMainInfoFragment extends HP_Select_TakePhotoFragment {


    /**
     * Tag strings that tie each image group to its photos. setupImageLayout receives the tag, and
     * onPhotoTaken compares an incoming tag against these values to decide which group gets the
     * file.
     */
    public static String idCardKey = "id_card";
    public static String bankCardKey = "bank_card";
    public static String driverLicenceKey = "driver_licence";
    public static String peopleLicenceKey = "people_licence";
    public static String lesseeLicenceKey = "lessee_licence";

    /**
     * Each EntityItem holds the display name and code last picked or looked up for one row. It
     * stays null until then, and loadOptions writes only the non-null ones, so the values already
     * stored in MainDebit survive.
     */
    EntityItem sex;
    EntityItem idType;
    EntityItem maritalStatus;
    EntityItem houseStatus;
    EntityItem workStatus;
    EntityItem workType;
    @Bind(R.id.btn_login_submit)
    Button btnLoginSubmit;
    @Bind(R.id.ler_customer_main_name)
    LabelEditRowLoan lerCustomerMainName;
    @Bind(R.id.ler_customer_main_sex)
    LabelEditRowLoan lerCustomerMainSex;
    @Bind(R.id.ler_customer_main_id_type)
    LabelEditRowLoan lerCustomerMainIdType;
    @Bind(R.id.ler_customer_main_id)
    LabelEditRowLoan lerCustomerMainId;
    @Bind(R.id.ler_customer_main_marital_status)
    LabelEditRowLoan lerCustomerMainMaritalStatus;
    @Bind(R.id.ler_customer_main_phone)
    LabelEditRowLoan lerCustomerMainPhone;
    @Bind(R.id.ler_customer_main_address)
    LabelEditRowLoan lerCustomerMainAddress;
    @Bind(R.id.ler_customer_main_house_status)
    LabelEditRowLoan lerCustomerMainHouseStatus;
    @Bind(R.id.ler_customer_main_work_status)
    LabelEditRowLoan lerCustomerMainWorkStatus;
    @Bind(R.id.ler_customer_main_work_place)
    LabelEditRowLoan lerCustomerMainWorkPlace;
    @Bind(R.id.ler_customer_main_work_name)
    LabelEditRowLoan lerCustomerMainWorkName;
    @Bind(R.id.ler_customer_main_work_phone)
    LabelEditRowLoan lerCustomerMainWorkPhone;
    @Bind(R.id.ler_customer_main_work_type)
    LabelEditRowLoan lerCustomerMainWorkType;
    @Bind(R.id.img_lly_customer_main_Lessee_licence)
    ImageLinearLayout imgLlyCustomerMainLesseeLicence;
    @Bind(R.id.ler_customer_main_sesame)
    LabelEditRowLoan lerCustomerMainSesame;
    @Bind(R.id.img_lly_customer_main_appl_id)
    ImageLinearLayout imgLlyCustomerMainApplId;
    @Bind(R.id.img_lly_customer_main_bank)
    ImageLinearLayout imgLlyCustomerMainBank;
    @Bind(R.id.img_lly_customer_main_driver_licence)
    ImageLinearLayout imgLlyCustomerMainDriverLicence;
    @Bind(R.id.img_lly_customer_main_people_licence)
    ImageLinearLayout imgLlyCustomerMainPeopleLicence;

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_customer_main_info;
    }

    @Override
    protected int getBottomRes() {
        return R.layout.btn_bottom;
    }

    /**
     * initImageLayouts dereferences mainDebit, so setupViews must already have assigned it when
     * this runs.
     */
    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitle(true, getString(R.string.customer_main_info_title));
        initImageLayouts();
    }

    /**
     * Groups A to E of MainDebit feed the ID card, bank card, driver licence, people and lessee
     * groups in that order. loadOptions writes them back in the same pairing.
     */
    void initImageLayouts() {
        setupImageLayout(imgLlyCustomerMainApplId, mainDebit.getDebitListA(), idCardKey);
        setupImageLayout(imgLlyCustomerMainBank, mainDebit.getDebitListB(), bankCardKey);
        setupImageLayout(imgLlyCustomerMainDriverLicence, mainDebit.getDebitListC(), driverLicenceKey);
        setupImageLayout(imgLlyCustomerMainPeopleLicence, mainDebit.getDebitListD(), peopleLicenceKey);
        setupImageLayout(imgLlyCustomerMainLesseeLicence, mainDebit.getDebitListE(), lesseeLicenceKey);
    }


    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);

        // Responses are routed by request tag. The customer lookup comes back as "dialog" and the
        // sesame lookup as "do_dialog"; this method ignores any other tag once super has run.
        Object tag = request.getTag();
        if ("dialog".equals(tag)) {
            // The "data" string is parsed into CustomerInfo and kept in the field, and
            // bindCustomerInfo then spreads it over the rows and the shared lists.
            customerInfo = JsonUtils.fromJson(response.optString("data"), CustomerInfo.class);
            bindCustomerInfo();
        } else if ("do_dialog".equals(tag)) {
            // The "url" from the response is opened in a web fragment through CommonActivity, with
            // the fixed title text shown.
            Bundle bundle = SeSameH5Fragment.createArguments("芝麻信用", response.optString("url"), null);
            CommonActivity.start(mActivity, SeSameH5Fragment.class, bundle);
        }
    }

    /**
     * Returns without doing anything if parsing produced no object. It sets the plain text rows,
     * merges guarantors and contacts into loanInfo, then resolves each coded field through
     * findEntityItem.
     */
    void bindCustomerInfo() {
        if (customerInfo == null) return;
        // The marital row first takes the server's name text. Further down it is overwritten with
        // the picker text when the marital code is found in the resource arrays.
        lerCustomerMainMaritalStatus.setText(customerInfo.getMaritalStatusName());
        lerCustomerMainPhone.setText(customerInfo.getCellPhone());
        lerCustomerMainAddress.setText(customerInfo.getAbodeDetail());
        lerCustomerMainWorkName.setText(customerInfo.getUnitName());
        lerCustomerMainWorkPlace.setText(customerInfo.getEmpAdd());
        lerCustomerMainWorkPhone.setText(customerInfo.getEmpPhone());
        // Guarantors and contacts are not shown on this screen; they are merged into the shared
        // loanInfo lists, where a repeat entry replaces the earlier one.
        if (customerInfo.getGuaBorInfo() != null && customerInfo.getGuaBorInfo().size() > 0) {
            for (CustomerInfo.GuarantorInfo guarantor : customerInfo.getGuaBorInfo()) {
                addGuarantor(guarantor);
            }
        }

        if (customerInfo.getContactInfo() != null && customerInfo.getContactInfo().size() > 0) {
            for (CustomerInfo.ContactEntry contactEntry : customerInfo.getContactInfo()) {
                addContact(contactEntry);
            }
        }

        // The result is assigned even when it is null. For example, a gender code that is absent
        // from id_sex_code sets sex to null and drops an earlier pick, yet the row keeps its old
        // text because setText is skipped.
        sex = findEntityItem(R.array.id_sex_name, R.array.id_sex_code, customerInfo.getGender());
        if (sex != null) lerCustomerMainSex.setText(sex.getPickerViewText());

        maritalStatus = findEntityItem(R.array.id_marital_name, R.array.id_marital_code, customerInfo.getMaritalStatus());
        if (maritalStatus != null) lerCustomerMainMaritalStatus.setText(maritalStatus.getPickerViewText());

        houseStatus = findEntityItem(R.array.id_house_name, R.array.id_house_code, customerInfo.getHouseProperty());
        if (houseStatus != null) lerCustomerMainHouseStatus.setText(houseStatus.getPickerViewText());

        workStatus = findEntityItem(R.array.id_work_status_name, R.array.id_work_status_code, customerInfo.getWorkCondition());
        if (workStatus != null) lerCustomerMainWorkStatus.setText(workStatus.getPickerViewText());


        workType = findEntityItem(R.array.id_work_type_name, R.array.id_work_type_code, customerInfo.getProfessionType());
        if (workType != null) lerCustomerMainWorkType.setText(workType.getPickerViewText());

    }


    /**
     * Builds a fresh Guarantor from the server entry and stores it in the shared guarantor list,
     * creating that list on first use. Any stored guarantor with the same code is replaced by the
     * new one.
     */
    void addGuarantor(CustomerInfo.GuarantorInfo guarantorInfo) {
        if (guarantorInfo == null) return;
        ApplicationForm form = new ApplicationForm();
        ApplicationForm.Guarantor guarantor = form.new Guarantor();
        guarantor.setGuarantorCode(guarantorInfo.getIncome());
        guarantor.setGuarantorName(guarantorInfo.getName());

        String[] entityNames = getResources().getStringArray(R.array.id_relation_name);
        String[] entityCodes = getResources().getStringArray(R.array.id_relation_code);
        // The loop has no break, so if a code appears twice in the array the later entry wins. If
        // no code matches, the two setters are never called and those fields keep their defaults.
        for (int i = 0; i < entityNames.length; i++) {
            if (entityCodes[i].equals(guarantorInfo.getIdNo2())) {
                guarantor.setGuarantorPhone(entityCodes[i]);
                guarantor.setGuarantorRelation(entityNames[i]);
            }
        }

        entityNames = getResources().getStringArray(R.array.id_work_status_name);
        entityCodes = getResources().getStringArray(R.array.id_work_status_code);
        for (int i = 0; i < entityNames.length; i++) {
            if (entityCodes[i].equals(guarantorInfo.getRemark())) {
                guarantor.setGuarantorAddress(entityCodes[i]);
                guarantor.setGuarantorWork(entityNames[i]);
            }
        }

        guarantor.setGuarantorId(guarantorInfo.getIdType2());
        guarantor.setGuarantorIncome(guarantorInfo.getPhone());
        guarantor.setGuarantorAsset(guarantorInfo.getEmail2());
        guarantor.setGuarantorDebt(guarantorInfo.getAddress());
        guarantor.setGuarantorLoanNo(guarantorInfo.getWorkUnit());
        guarantor.setGuarantorStatus(guarantorInfo.getRelation());

        if (BaseApplication.loanInfo.getGuaBorList() == null) {
            ArrayList<ApplicationForm.Guarantor> guarantorList = new ArrayList<>();
            BaseApplication.loanInfo.setGuaBorList(guarantorList);
        }

        // The loop walks backwards so that removing index i does not shift entries that have not
        // been visited yet. With codes [x, y, x] and a new x, it removes index 2, then index 0,
        // and leaves [y] before the add.
        for (int i = BaseApplication.loanInfo.getGuaBorList().size() - 1; i >= 0; i--) {
            ApplicationForm.Guarantor stored = BaseApplication.loanInfo.getGuaBorList().get(i);
            if (stored.getGuarantorCode().equals(guarantor.getGuarantorCode())) {
                BaseApplication.loanInfo.getGuaBorList().remove(stored);
            }
        }
        BaseApplication.loanInfo.getGuaBorList().add(guarantor);
    }

    /**
     * Maps one server contact into a Contact and stores it in the shared contact list. Any stored
     * contact that shares the incoming phone or name is dropped first, so a repeated lookup does
     * not duplicate people.
     */
    void addContact(CustomerInfo.ContactEntry contactEntry) {
        ApplicationForm form = new ApplicationForm();
        ApplicationForm.Contact contact = form.new Contact();
        contact.setContactName(contactEntry.getName());

        String[] entityNames = getResources().getStringArray(R.array.id_relation_name);
        String[] entityCodes = getResources().getStringArray(R.array.id_relation_code);
        for (int i = 0; i < entityNames.length; i++) {
            if (entityCodes[i].equals(contactEntry.getRelation())) {
                contact.setContactRelation(entityCodes[i]);
                contact.setContactPhone(entityNames[i]);
            }
        }
        contact.setContactAddress(contactEntry.getPhone());

        ArrayList<ApplicationForm.Contact> contactList = BaseApplication.loanInfo.getContactList();
        if (contactList == null) contactList = new ArrayList<>();
        // The loop iterates over a snapshot and removes from the real list. Removing from the list
        // being indexed would shift entries and skip some of them.
        ArrayList<ApplicationForm.Contact> contactsCopy = new ArrayList<>();
        contactsCopy.addAll(contactList);

        // Drop existing contacts with the same phone or name before adding the new one
        for (int i = 0; i < contactsCopy.size(); i++) {
            ApplicationForm.Contact stored = contactsCopy.get(i);
            if (stored.getContactAddress().equals(contactEntry.getPhone()) ||
                    stored.getContactName().equals(contactEntry.getName())) {
                contactList.remove(stored);
            }
        }

        contactList.add(contact);

        // The list is set back into loanInfo because the list may have been created just above,
        // when loanInfo had none.
        BaseApplication.loanInfo.setContactList(contactList);
    }


    /**
     * Returns the first index whose code equals codeValue, paired with the name at the same index;
     * both arrays must be parallel and the codes array at least as long as the names array. For
     * example, with names [A, B], codes [1, 2] and codeValue "2", the result is EntityItem(B, 2).
     * A null or unknown codeValue returns null.
     */
    public EntityItem findEntityItem(int names, int codes, String codeValue) {
        String[] entityNames = getResources().getStringArray(names);
        String[] entityCodes = getResources().getStringArray(codes);
        for (int i = 0; i < entityNames.length; i++) {
            if (entityCodes[i].equals(codeValue)) {
                return new EntityItem(entityNames[i], entityCodes[i]);
            }
        }
        return null;
    }

    /**
     * All nine annotated ids land here through the ViewBinder's debounced listeners and are told
     * apart by view id.
     */
    @OnClick({R.id.tv_customer_main_id_search, R.id.ler_customer_main_sex, R.id.ler_customer_main_id_type,
            R.id.ler_customer_main_marital_status, R.id.ler_customer_main_house_status, R.id.ler_customer_main_work_type,
            R.id.ler_customer_main_work_status, R.id.ler_customer_main_sesame, R.id.btn_login_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_customer_main_id_search:
                queryCustomerInfo();
                break;

            // Each picker case opens showResourcePicker with the row to update and the name and
            // code arrays. The callback only records the chosen item in its field; loadOptions
            // later writes it into MainDebit.
            case R.id.ler_customer_main_sex:
                showResourcePicker(lerCustomerMainSex, R.array.id_sex_name, R.array.id_sex_code, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entity) {

                        sex = entity;
                    }
                });
                break;
            case R.id.ler_customer_main_id_type:
                showResourcePicker(lerCustomerMainIdType, R.array.id_type_name, R.array.id_type_code, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entity) {

                        idType = entity;
                    }
                });
                break;
            case R.id.ler_customer_main_marital_status:
                showResourcePicker(lerCustomerMainMaritalStatus, R.array.id_marital_name, R.array.id_marital_code, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entity) {

                        maritalStatus = entity;
                    }
                });
                break;
            case R.id.ler_customer_main_house_status:
                showResourcePicker(lerCustomerMainHouseStatus, R.array.id_house_name, R.array.id_house_code, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entity) {

                        houseStatus = entity;
                    }
                });
                break;
            case R.id.ler_customer_main_work_type:
                showResourcePicker(lerCustomerMainWorkType, R.array.id_work_type_name, R.array.id_work_type_code, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entity) {
                        workType = entity;
                    }
                });
                break;
            case R.id.ler_customer_main_work_status:
                showResourcePicker(lerCustomerMainWorkStatus, R.array.id_work_status_name, R.array.id_work_status_code, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entity) {
                        workStatus = entity;
                    }
                });
                break;

            case R.id.ler_customer_main_sesame:
                querySesame(lerCustomerMainName, lerCustomerMainId, lerCustomerMainPhone);
                break;

            // Submit validates with toasts and stays on the screen at the first failure. On
            // success it only navigates back and saves nothing directly; persisting is left to
            // loadOptions.
            case R.id.btn_login_submit:
                if (!validateMainInfo(true)) return;
                ((CommonActivity) mActivity).onBackPressed();
                break;
        }
    }

    /**
     * Checks name, ID and phone in that order and stops at the first invalid row. It then posts
     * the application number and those three values, with the sesame action path, through
     * requestDoDialog.
     */
    void querySesame(LabelEditRowLoan name, LabelEditRowLoan id, LabelEditRowLoan phone) {
        if (!name.isValid()) return;
        if (!id.isValid()) return;
        if (!phone.isValid()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("appNo", BaseApplication.loanInfo.getAppNo());
        map.put("name", name.getStringText());
        map.put("idNo", id.getStringText());
        map.put("cellPhone", phone.getStringText());
        map.put("action", "/erong-cfss-aps/aps/lk/getzmxy");
        requestDoDialog(map);
    }

    // True when neither the name nor any of the photo groups has been filled in
    boolean isInfoEmpty() {
        // Any filled part returns false at once, starting with the name row. The empty message
        // strings mean these checks carry no toast text.
        if (!lerCustomerMainName.isEmpty()) return false;
        if (isImageLayoutValid(imgLlyCustomerMainApplId, "")) return false;
        if (isImageLayoutValid(imgLlyCustomerMainBank, "")) return false;
        if (isImageLayoutValid(imgLlyCustomerMainDriverLicence, "")) return false;
        if (isImageLayoutValid(imgLlyCustomerMainPeopleLicence, "")) return false;
        if (isImageLayoutValid(imgLlyCustomerMainLesseeLicence, "")) return false;
        return true;
    }

    /**
     * Runs the same sequence in both modes and returns false at the first failure: name, then at
     * least two applicant ID images, then one or more images in each of the other four groups.
     * showToast chooses isValid() with messages or isValid(false) with empty messages.
     */
    boolean validateMainInfo(boolean showToast) {
        if (showToast) {
            if (!lerCustomerMainName.isValid()) return false;
            // The applicant ID group needs a minimum of 2 images, for the front and back of the
            // card, while the other groups use the plain non-empty check.
            if (!isImageLayoutValidWithMin(imgLlyCustomerMainApplId, 2, "申请人身份证要正反面哦"))
                return false;
            if (!isImageLayoutValid(imgLlyCustomerMainBank, "银行卡不能为空")) return false;
            if (!isImageLayoutValid(imgLlyCustomerMainDriverLicence, "驾驶证不能为空")) return false;
            if (!isImageLayoutValid(imgLlyCustomerMainPeopleLicence, "人行征信不能为空")) return false;
            if (!isImageLayoutValid(imgLlyCustomerMainLesseeLicence, "人承租人人法网截图不能为空"))
                return false;
        } else {
            if (!lerCustomerMainName.isValid(false)) return false;
            if (!isImageLayoutValidWithMin(imgLlyCustomerMainApplId, 2, "")) return false;
            if (!isImageLayoutValid(imgLlyCustomerMainBank, "")) return false;
            if (!isImageLayoutValid(imgLlyCustomerMainDriverLicence, "")) return false;
            if (!isImageLayoutValid(imgLlyCustomerMainPeopleLicence, "")) return false;
            if (!isImageLayoutValid(imgLlyCustomerMainLesseeLicence, "")) return false;

        }
        return true;
    }

    /**
     * Name, ID type and ID number must all be valid before the lookup is posted through
     * requestShowDialog. idType is added only when non-null; after setupViews it is never null,
     * though its code may be.
     */
    void queryCustomerInfo() {
        if (!lerCustomerMainName.isValid()) return;
        if (!lerCustomerMainIdType.isValid()) return;
        if (!lerCustomerMainId.isValid()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("customerName", lerCustomerMainName.getText().toString());
        if (idType != null) map.put("idType", idType.getEntityCode());
        map.put("idNo", lerCustomerMainId.getText().toString());
        map.put("action", "/erong-cfss-aps/aps/lk/getCusInfo");
        requestShowDialog(map);
    }

    /**
     * customerInfo holds the last parsed lookup result. mainDebit is the working MainDebit that
     * setupViews loads, loadOptions fills, and initImageLayouts reads.
     */
    private CustomerInfo customerInfo;
    private ApplicationForm.MainDebit mainDebit;

    /**
     * Sets the completion flag from a toast-free validation, then copies every row and the
     * non-null picks into mainDebit using the same field pairing that setupViews reads back.
     * Finally it attaches mainDebit to loanInfo.
     */
    @Override
    public void loadOptions() {
        // 是否完善主债务人信息
        if (validateMainInfo(false)) {
            BaseApplication.loanInfo.setMainInfo(true);
        } else {
            BaseApplication.loanInfo.setMainInfo(false);
        }


        mainDebit.setDebitBank(lerCustomerMainName.getStringText());
        // Pairs are written only when a pick exists. setupViews rebuilds only idType, so after a
        // reload with no new pick, the sex, marital, house, work status and work type values
        // already in MainDebit are kept.
        if (sex != null) {
            mainDebit.setDebitAccount(sex.getEntityCode());
            mainDebit.setDebitCardNo(sex.getEntityName());
        }
        if (idType != null) {
            mainDebit.setDebitBalance(idType.getEntityCode());
            mainDebit.setDebitStatus(idType.getEntityName());
        }
        mainDebit.setDebitOpenDate(lerCustomerMainId.getStringText());

        if (maritalStatus != null) {
            mainDebit.setDebitFlag(maritalStatus.getEntityCode());
            mainDebit.setDebitOverdue(maritalStatus.getEntityName());
        }

        mainDebit.setDebitRate(lerCustomerMainPhone.getStringText());
        mainDebit.setDebitIncome(lerCustomerMainAddress.getStringText());
        if (houseStatus != null) {
            mainDebit.setDebitSource(houseStatus.getEntityCode());
            mainDebit.setDebitTerm(houseStatus.getEntityName());
        }

        if (workStatus != null) {
            mainDebit.setDebitAmount(workStatus.getEntityCode());
            mainDebit.setDebitCycle(workStatus.getEntityName());
        }
        mainDebit.setDebitPayment(lerCustomerMainWorkName.getStringText());
        mainDebit.setDebitMinPay(lerCustomerMainWorkPlace.getStringText());
        mainDebit.setDebitLast(lerCustomerMainWorkPhone.getStringText());
        if (workType != null) {
            mainDebit.setDebitHolder(workType.getEntityCode());
            mainDebit.setDebitCustomerNo(workType.getEntityName());
        }

        mainDebit.setDebitRemarkB(lerCustomerMainSesame.getStringText());
        mainDebit.setDebitListA(imgLlyCustomerMainApplId.getGrideData());
        mainDebit.setDebitListB(imgLlyCustomerMainBank.getGrideData());
        mainDebit.setDebitListC(imgLlyCustomerMainDriverLicence.getGrideData());
        mainDebit.setDebitListD(imgLlyCustomerMainPeopleLicence.getGrideData());
        mainDebit.setDebitListE(imgLlyCustomerMainLesseeLicence.getGrideData());

        // A new, untouched form is not attached. For example, with no stored MainDebit and empty
        // name and image groups, nothing is stored. Once one is stored, it is always replaced.
        if (BaseApplication.loanInfo.getMainDebitInfo() != null ||
                !isInfoEmpty()) {
            BaseApplication.loanInfo.setMainDebitInfo(mainDebit);
        }
    }

    /**
     * Uses the stored MainDebit, or a new one if none exists, and puts each display name back into
     * its row. The codes stay in MainDebit and are not restored into the EntityItem fields, apart
     * from idType.
     */
    @Override
    public void setupViews() {
        mainDebit = BaseApplication.loanInfo.getMainDebitInfo();
        if (mainDebit == null) {
            ApplicationForm form = new ApplicationForm();
            mainDebit = form.new MainDebit();
        }
        lerCustomerMainName.setText(mainDebit.getDebitBank());
        lerCustomerMainSex.setText(mainDebit.getDebitCardNo());
        lerCustomerMainIdType.setText(mainDebit.getDebitStatus());
        lerCustomerMainId.setText(mainDebit.getDebitOpenDate());
        lerCustomerMainMaritalStatus.setText(mainDebit.getDebitOverdue());
        lerCustomerMainPhone.setText(mainDebit.getDebitRate());
        lerCustomerMainAddress.setText(mainDebit.getDebitIncome());
        lerCustomerMainHouseStatus.setText(mainDebit.getDebitTerm());
        lerCustomerMainWorkStatus.setText(mainDebit.getDebitCycle());
        lerCustomerMainWorkName.setText(mainDebit.getDebitPayment());
        lerCustomerMainWorkPlace.setText(mainDebit.getDebitMinPay());
        lerCustomerMainWorkPhone.setText(mainDebit.getDebitLast());
        lerCustomerMainWorkType.setText(mainDebit.getDebitCustomerNo());

        lerCustomerMainSesame.setText(mainDebit.getDebitRemarkB());

        // idType is rebuilt from the stored name and code, so queryCustomerInfo can send the ID
        // type without the user picking it again. Both parts are null when nothing was saved.
        idType = new EntityItem(mainDebit.getDebitStatus(), mainDebit.getDebitBalance());


    }

    /**
     * Photos with an empty file path are ignored. The tag chooses the group, and each group passes
     * its own fixed code string to addGridImage. The five keys differ, so at most one branch runs.
     */
    @Override
    public void onPhotoTaken(Bitmap bitmap, String file, String tag) {
        if (DealerNameChecker.isEmpty(file)) {
            return;
        }
        if (idCardKey.equals(tag)) {
            addGridImage(imgLlyCustomerMainApplId, file, tag, "100103-100-1");
        }
        if (bankCardKey.equals(tag)) {
            addGridImage(imgLlyCustomerMainBank, file, tag, "100103-100-2");
        }
        if (driverLicenceKey.equals(tag)) {
            addGridImage(imgLlyCustomerMainDriverLicence, file, tag, "100103-100-3");
        }
        if (peopleLicenceKey.equals(tag)) {
            addGridImage(imgLlyCustomerMainPeopleLicence, file, tag, "100102-100-");
        }
        if (lesseeLicenceKey.equals(tag)) {
            addGridImage(imgLlyCustomerMainLesseeLicence, file, tag, "100108-100-");
        }
    }

    /**
     * Runs on the main thread when an EmptyMessage event arrives and sets the sesame row to a
     * fixed status text. The null check covers events that arrive after unbind has cleared the
     * field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(EmptyMessage msg) {
        if (lerCustomerMainSesame != null)
            lerCustomerMainSesame.setText("已绑定");
    }


}
