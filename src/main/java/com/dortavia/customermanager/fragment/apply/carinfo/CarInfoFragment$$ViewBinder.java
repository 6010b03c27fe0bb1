/*
 * Connects CarInfoFragment's layout to its fields. bind looks up seventeen views by id and stores
 * each in the matching field. It also attaches a click handler to the brand row, the submit button
 * and the model row, and each handler forwards to target.OnClick. unbind sets the same seventeen
 * fields back to null. Each lookup fails with the quoted field description if the id is missing
 * from the layout or the view has another type.
 */
package com.dortavia.customermanager.fragment.apply.carinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

/**
 * T is bounded by CarInfoFragment, so its package-private fields and its OnClick method can be
 * reached directly from this class in the same package.
 */
public class CarInfoFragment$$ViewBinder<T extends com.dortavia.customermanager.fragment.apply.carinfo.CarInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that finder resolves ids against. target is final because the
   * anonymous listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the text names
    // the field in that error. The text also names the method because this view gets a listener.
    view = finder.findRequiredView(source, R.id.ler_car_brand_select, "field 'lerCarBrandSelect' and method 'OnClick'");
    target.lerCarBrandSelect = finder.castView(view, R.id.ler_car_brand_select, "field 'lerCarBrandSelect'");
    // DebouncingOnClickListener ignores further taps until the main thread re-enables it, so a
    // quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    // The submit button goes through the same OnClick, and CarInfoFragment switches on the view id
    // to tell the three views apart.
    view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'OnClick'");
    target.btnLoginSubmit = finder.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_car_mode_select, "field 'lerCarModeSelect' and method 'OnClick'");
    target.lerCarModeSelect = finder.castView(view, R.id.ler_car_mode_select, "field 'lerCarModeSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    // From here on the views are only stored and get no listener, so each description names just
    // the field.
    view = finder.findRequiredView(source, R.id.ler_car_color, "field 'lerCarColor'");
    target.lerCarColor = finder.castView(view, R.id.ler_car_color, "field 'lerCarColor'");
    view = finder.findRequiredView(source, R.id.ler_car_output, "field 'lerCarOutput'");
    target.lerCarOutput = finder.castView(view, R.id.ler_car_output, "field 'lerCarOutput'");
    view = finder.findRequiredView(source, R.id.ler_car_manufacture, "field 'lerCarManufacture'");
    target.lerCarManufacture = finder.castView(view, R.id.ler_car_manufacture, "field 'lerCarManufacture'");
    view = finder.findRequiredView(source, R.id.ler_car_price_internet, "field 'lerCarPriceInternet'");
    target.lerCarPriceInternet = finder.castView(view, R.id.ler_car_price_internet, "field 'lerCarPriceInternet'");
    view = finder.findRequiredView(source, R.id.ler_car_price_gps, "field 'lerCarPriceGps'");
    target.lerCarPriceGps = finder.castView(view, R.id.ler_car_price_gps, "field 'lerCarPriceGps'");
    // The three photo grids are ImageLinearLayout; castView rejects a view of any other type at
    // these ids.
    view = finder.findRequiredView(source, R.id.img_lly_car_info_price_excel, "field 'imgLlyCarInfoPriceExcel'");
    target.imgLlyCarInfoPriceExcel = finder.castView(view, R.id.img_lly_car_info_price_excel, "field 'imgLlyCarInfoPriceExcel'");
    view = finder.findRequiredView(source, R.id.img_lly_car_info_price_internet, "field 'imgLlyCarInfoPriceInternet'");
    target.imgLlyCarInfoPriceInternet = finder.castView(view, R.id.img_lly_car_info_price_internet, "field 'imgLlyCarInfoPriceInternet'");
    view = finder.findRequiredView(source, R.id.img_lly_car_info_price_contract, "field 'imgLlyCarInfoPriceContract'");
    target.imgLlyCarInfoPriceContract = finder.castView(view, R.id.img_lly_car_info_price_contract, "field 'imgLlyCarInfoPriceContract'");
    view = finder.findRequiredView(source, R.id.ler_car_price_invoice, "field 'lerCarPriceInvoice'");
    target.lerCarPriceInvoice = finder.castView(view, R.id.ler_car_price_invoice, "field 'lerCarPriceInvoice'");
    view = finder.findRequiredView(source, R.id.ler_car_price_vehicle_purchase, "field 'lerCarPriceVehiclePurchase'");
    target.lerCarPriceVehiclePurchase = finder.castView(view, R.id.ler_car_price_vehicle_purchase, "field 'lerCarPriceVehiclePurchase'");
    view = finder.findRequiredView(source, R.id.ler_car_price_vehicle_and_vesseltax, "field 'lerCarPriceVehicleAndVesseltax'");
    target.lerCarPriceVehicleAndVesseltax = finder.castView(view, R.id.ler_car_price_vehicle_and_vesseltax, "field 'lerCarPriceVehicleAndVesseltax'");
    view = finder.findRequiredView(source, R.id.ler_car_price_strong_traffic_risk, "field 'lerCarPriceStrongTrafficRisk'");
    target.lerCarPriceStrongTrafficRisk = finder.castView(view, R.id.ler_car_price_strong_traffic_risk, "field 'lerCarPriceStrongTrafficRisk'");
    view = finder.findRequiredView(source, R.id.ler_car_price_vehicle_business_insurance, "field 'lerCarPriceVehicleBusinessInsurance'");
    target.lerCarPriceVehicleBusinessInsurance = finder.castView(view, R.id.ler_car_price_vehicle_business_insurance, "field 'lerCarPriceVehicleBusinessInsurance'");
    view = finder.findRequiredView(source, R.id.ler_car_price_licensing_fee, "field 'lerCarPriceLicensingFee'");
    target.lerCarPriceLicensingFee = finder.castView(view, R.id.ler_car_price_licensing_fee, "field 'lerCarPriceLicensingFee'");
  }

  /**
   * Clears every field that bind set, in the same order. The click listeners are not removed here.
   */
  @Override public void unbind(T target) {
    target.lerCarBrandSelect = null;
    target.btnLoginSubmit = null;
    target.lerCarModeSelect = null;
    target.lerCarColor = null;
    target.lerCarOutput = null;
    target.lerCarManufacture = null;
    target.lerCarPriceInternet = null;
    target.lerCarPriceGps = null;
    target.imgLlyCarInfoPriceExcel = null;
    target.imgLlyCarInfoPriceInternet = null;
    target.imgLlyCarInfoPriceContract = null;
    target.lerCarPriceInvoice = null;
    target.lerCarPriceVehiclePurchase = null;
    target.lerCarPriceVehicleAndVesseltax = null;
    target.lerCarPriceStrongTrafficRisk = null;
    target.lerCarPriceVehicleBusinessInsurance = null;
    target.lerCarPriceLicensingFee = null;
  }
}
