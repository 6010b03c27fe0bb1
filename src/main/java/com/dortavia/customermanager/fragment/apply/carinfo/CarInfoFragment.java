/*
 * Edits the car section of a loan application held in BaseApplication.loanInfo, made of thirteen
 * text rows and three photo grids. setupViews copies a stored CarInfo into the rows or starts an
 * empty one, and initPriceImages fills the grids from it. loadOptions copies rows and grids back,
 * sets a completeness flag from a quiet validation, and stores the object. Tapping the brand or
 * model row opens CarInfoSearchFragment, and the chosen model comes back as a TargetHolder event
 * that fills both rows. Submitting validates with messages and then leaves through the back press.
 */
package com.dortavia.customermanager.fragment.apply.carinfo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.TargetHolder;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_TakePhotoFragment;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.model.CarModel;
import com.dortavia.customermanager.view.ImageLinearLayout;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CarInfoFragment extends HP_Select_TakePhotoFragment {

    @Bind(R.id.ler_car_brand_select)
    LabelEditRowLoan lerCarBrandSelect;

    @Bind(R.id.btn_login_submit)
    Button btnLoginSubmit;

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_car_info;
    }

    @Bind(R.id.ler_car_mode_select)
    LabelEditRowLoan lerCarModeSelect;

    @Bind(R.id.ler_car_color)
    LabelEditRowLoan lerCarColor;

    @Bind(R.id.ler_car_output)
    LabelEditRowLoan lerCarOutput;
    @Bind(R.id.ler_car_manufacture)
    LabelEditRowLoan lerCarManufacture;

    @Bind(R.id.ler_car_price_internet)
    LabelEditRowLoan lerCarPriceInternet;

    @Bind(R.id.ler_car_price_gps)
    LabelEditRowLoan lerCarPriceGps;

    @Bind(R.id.img_lly_car_info_price_excel)
    ImageLinearLayout imgLlyCarInfoPriceExcel;

    @Bind(R.id.img_lly_car_info_price_internet)
    ImageLinearLayout imgLlyCarInfoPriceInternet;

    @Bind(R.id.img_lly_car_info_price_contract)
    ImageLinearLayout imgLlyCarInfoPriceContract;

    @Override
    protected int getBottomRes() {
        return R.layout.btn_bottom;
    }

    @Bind(R.id.ler_car_price_invoice)
    LabelEditRowLoan lerCarPriceInvoice;

    @Bind(R.id.ler_car_price_vehicle_purchase)
    LabelEditRowLoan lerCarPriceVehiclePurchase;

    @Bind(R.id.ler_car_price_vehicle_and_vesseltax)
    LabelEditRowLoan lerCarPriceVehicleAndVesseltax;

    @Bind(R.id.ler_car_price_strong_traffic_risk)
    LabelEditRowLoan lerCarPriceStrongTrafficRisk;

    @Bind(R.id.ler_car_price_vehicle_business_insurance)
    LabelEditRowLoan lerCarPriceVehicleBusinessInsurance;

    @Bind(R.id.ler_car_price_licensing_fee)
    LabelEditRowLoan lerCarPriceLicensingFee;

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitle(true, getString(R.string.car_info_title));
        // initPriceImages reads carInfo, so setupViews must already have assigned it when this
        // runs.
        initPriceImages();
    }

    @Override
    public void loadOptions() {
        // The quiet check sets the completeness flag without showing errors. This boolean
        // setCarInfo is a different overload from the one that stores the object further down.
        if (validate(false)) {
            BaseApplication.loanInfo.setCarInfo(true);
        } else {
            BaseApplication.loanInfo.setCarInfo(false);
        }

        // Each row goes to the setter whose getter setupViews reads back into that same row, so
        // values survive a round trip. The brand row also fills the serial, which setupViews never
        // reads.
        carInfo.setCarSerial(lerCarBrandSelect.getStringText());
        carInfo.setCarPlate(lerCarBrandSelect.getStringText());
        carInfo.setCarOwner(lerCarPriceGps.getStringText());
        carInfo.setCarEngine(lerCarModeSelect.getStringText());
        carInfo.setCarFrame(lerCarColor.getStringText());
        carInfo.setCarColor(lerCarOutput.getStringText());
        carInfo.setCarYear(lerCarPriceInternet.getStringText());
        carInfo.setCarValue(lerCarManufacture.getStringText());
        carInfo.setCarModelName(lerCarPriceInvoice.getStringText());
        carInfo.setCarPrice(lerCarPriceVehiclePurchase.getStringText());
        carInfo.setCarLoanAmount(lerCarPriceVehicleAndVesseltax.getStringText());
        carInfo.setCarInsurance(lerCarPriceStrongTrafficRisk.getStringText());
        carInfo.setCarRegDate(lerCarPriceVehicleBusinessInsurance.getStringText());
        carInfo.setCarUsage(lerCarPriceLicensingFee.getStringText());


        // Grid contents are written even when validation failed. They come back through
        // initPriceImages, not setupViews.
        carInfo.setCarAccessories(imgLlyCarInfoPriceExcel.getGrideData());
        carInfo.setCarPledges(imgLlyCarInfoPriceInternet.getGrideData());
        carInfo.setCarInsurances(imgLlyCarInfoPriceContract.getGrideData());

        // store unless nothing was saved before and the form is still blank
        if (BaseApplication.loanInfo.getCarInfo() != null || !isFormBlank()) {
            BaseApplication.loanInfo.setCarInfo(carInfo);
        }


    }

    /**
     * Set by setupViews to either the stored instance or a new one; loanInfo receives a new one
     * only through loadOptions.
     */
    private ApplicationForm.CarInfo carInfo;

    @Override
    public void setupViews() {
        carInfo = BaseApplication.loanInfo.getCarInfo();
        // Nothing is stored yet, so a new CarInfo is made through an ApplicationForm instance,
        // because CarInfo is an inner class. The rows stay empty.
        if (carInfo == null) {
            ApplicationForm form = new ApplicationForm();
            carInfo = form.new CarInfo();
            return;
        }
        lerCarBrandSelect.setText(carInfo.getCarPlate());
        lerCarModeSelect.setText(carInfo.getCarEngine());
        lerCarColor.setText(carInfo.getCarFrame());
        lerCarOutput.setText(carInfo.getCarColor());
        lerCarManufacture.setText(carInfo.getCarValue());
        lerCarPriceGps.setText(carInfo.getCarOwner());
        lerCarPriceInternet.setText(carInfo.getCarYear());
        lerCarPriceInvoice.setText(carInfo.getCarModelName());
        lerCarPriceVehiclePurchase.setText(carInfo.getCarPrice());
        lerCarPriceVehicleAndVesseltax.setText(carInfo.getCarLoanAmount());
        lerCarPriceStrongTrafficRisk.setText(carInfo.getCarInsurance());
        lerCarPriceVehicleBusinessInsurance.setText(carInfo.getCarRegDate());
        lerCarPriceLicensingFee.setText(carInfo.getCarUsage());
    }

    /**
     * Photo type tags: each is given to setupImageLayout with its grid and comes back as the type
     * in onPhotoTaken, which routes the photo by it.
     */
    public static String PRICE_EXCEL_TAG = "car_price_excel";
    public static String PRICE_INTERNET_TAG = "car_price_internet";
    public static String CONTRACT_TAG = "car_contract";


    void initPriceImages() {
        setupImageLayout(imgLlyCarInfoPriceExcel, carInfo.getCarAccessories(), PRICE_EXCEL_TAG);
        setupImageLayout(imgLlyCarInfoPriceInternet, carInfo.getCarPledges(), PRICE_INTERNET_TAG);
        setupImageLayout(imgLlyCarInfoPriceContract, carInfo.getCarInsurances(), CONTRACT_TAG);
    }

    @Override
    public void onNetSuccess(Request request, JSONObject json) {
        super.onNetSuccess(request, json);
    }

    @Override
    public void onPhotoTaken(Bitmap bitmap, String filePath, String type) {
        // A type matching none of the three tags adds nothing. Each grid is passed its own fixed
        // code string.
        if (PRICE_EXCEL_TAG.equals(type))
            addGridImage(imgLlyCarInfoPriceExcel, filePath, type, "100113-100-1");
        if (PRICE_INTERNET_TAG.equals(type))
            addGridImage(imgLlyCarInfoPriceInternet, filePath, type, "100113-100-2");
        if (CONTRACT_TAG.equals(type))
            addGridImage(imgLlyCarInfoPriceContract, filePath, type, "100113-100-3");
    }

    @OnClick({R.id.btn_login_submit, R.id.ler_car_mode_select, R.id.ler_car_brand_select})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_submit:
                // validate stops at its first failing check. Only on success does the screen close
                // through the activity's back press.
                if (!validate(true)) return;
                ((CommonActivity) mActivity).onBackPressed();
                break;
            // The brand and model rows open the same search screen with the bundle from
            // enableEventBus, and its result arrives in onEventThread.
            case R.id.ler_car_mode_select:
            case R.id.ler_car_brand_select:
                CommonActivity.start(mActivity, CarInfoSearchFragment.class, enableEventBus());
                break;
        }

    }

    // true when the brand row is blank and none of the price images is set
    boolean isFormBlank() {
        // False as soon as the brand row holds input or any grid passes isImageLayoutValid, so
        // true only when all four are blank.
        if (!lerCarBrandSelect.isEmpty()) return false;
        if (isImageLayoutValid(imgLlyCarInfoPriceExcel, "")) return false;
        if (isImageLayoutValid(imgLlyCarInfoPriceInternet, "")) return false;
        if (isImageLayoutValid(imgLlyCarInfoPriceContract, "")) return false;
        return true;
    }

    /**
     * With showDialog true it uses isValid and passes a message per grid. With false it runs the
     * same four checks through isValidWithoutErrorMsg and blank text. Either way the first failure
     * returns false and later checks are skipped.
     */
    boolean validate(boolean showDialog) {
        if (showDialog) {
            if (!lerCarBrandSelect.isValid()) return false;
            if (!isImageLayoutValid(imgLlyCarInfoPriceExcel, "全包价清单不能为空")) return false;
            if (!isImageLayoutValid(imgLlyCarInfoPriceInternet, "网核价截图不能为空")) return false;
            if (!isImageLayoutValid(imgLlyCarInfoPriceContract, "承租人与经销商购车合同不能为空"))
                return false;
        } else {
            if (!lerCarBrandSelect.isValidWithoutErrorMsg()) return false;
            if (!isImageLayoutValid(imgLlyCarInfoPriceExcel, "")) return false;
            if (!isImageLayoutValid(imgLlyCarInfoPriceInternet, "")) return false;
            if (!isImageLayoutValid(imgLlyCarInfoPriceContract, "")) return false;
        }
        return true;
    }

    /**
     * The same TargetHolder event makes CarFactoryListFragment finish its activity. carModel keeps
     * the choice, but only its brand and model names reach the rows, and loadOptions saves row
     * text, not this object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(TargetHolder targetHolder) {
        carModel = targetHolder.getTarget();
        lerCarBrandSelect.setText(carModel.getBrandName());
        lerCarModeSelect.setText(carModel.getModel_name());
    }

    private CarModel carModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the root view that super has just built, because the ids are looked up
        // inside it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base teardown, so any use of them after this point hits
        // null.
        ButterKnife.unbind(this);
    }
}
