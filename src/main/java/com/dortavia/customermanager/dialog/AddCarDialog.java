/*
 * Dialog that collects four car descriptors (brand, factory, class and mode) and turns them into a
 * request parameter map. The theme constructor inflates the layout, binds the views and makes the
 * finish button dismiss the dialog. The five-argument constructor then pre-fills and locks any
 * field given a non-empty value. The caller sets the submit handler through setMyOnClickListener
 * and, inside it, calls collectCarInfo, which shows a toast and returns null if any input is
 * blank.
 */
package com.dortavia.customermanager.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.util.ScreenUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加车辆对话框
 */

public class AddCarDialog extends Dialog {
    /**
     * Cast from the constructor's context, so the dialog must be created with an Activity; it is
     * the toast host in collectCarInfo.
     */
    private Activity activity;
    private LayoutInflater inflater;
    @Bind(R.id.et_dialog_add_car_brand)
    EditText etDialogAddCarBrand;
    @Bind(R.id.et_dialog_add_car_factory)
    EditText etDialogAddCarFactory;
    @Bind(R.id.et_dialog_add_car_class)
    EditText etDialogAddCarClass;
    @Bind(R.id.et_dialog_add_car_mode)
    EditText etDialogAddCarMode;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.btn_dialog_sub)
    Button btnDialogSub;

    private String brand;
    private String factory;
    private String carClass;
    private String mode;

    /**
     * Delegating first to the theme constructor means the views are already bound before fillField
     * uses them. For example, brand "X" with the other three values empty leaves only the brand
     * box filled and disabled.
     */
    public AddCarDialog(@NonNull Context context, String brand, String factory, String carClass, String mode) {
        this(context, R.style.action_sheet);
        this.brand = brand;
        this.factory = factory;
        this.carClass = carClass;
        this.mode = mode;
        fillField(etDialogAddCarBrand, brand);
        fillField(etDialogAddCarFactory, factory);
        fillField(etDialogAddCarClass, carClass);
        fillField(etDialogAddCarMode, mode);
    }

    public AddCarDialog(Context context) {
        this(context, R.style.action_sheet);
    }

    public AddCarDialog(Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_addcar, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        window.setGravity(Gravity.CENTER);
        // This later call replaces the true set above, so touching outside the dialog does not
        // cancel it, while back still does because setCancelable(true).
        setCanceledOnTouchOutside(false);

        // Must run after setContentView, because the binder looks the ids up in the dialog's
        // content.
        ButterKnife.bind(this, this);
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * A null or empty value leaves the field blank and editable. A value is written and the field
     * is disabled, so preset data cannot be edited.
     */
    void fillField(EditText et, String s) {
        if (StringUtils.isEmpty(s)) {
            return;
        } else {
            et.setText(s);
            et.setEnabled(false);
        }
    }

    public void setMyOnClickListener(View.OnClickListener onClickListener) {
        btnDialogSub.setOnClickListener(onClickListener);
    }

    /**
     * The checks run in brand, factory, class, mode order and stop at the first blank field, so
     * each call shows at most one toast. When all four are filled, a new map holds their texts
     * under the keys below plus the action path.
     */
    public Map<String, Object> collectCarInfo() {
        if (StringUtils.isEmpty(etDialogAddCarBrand.getText())) {
            ToastUtils.show(activity, "请输入品牌");
            return null;
        }
        if (StringUtils.isEmpty(etDialogAddCarFactory.getText())) {
            ToastUtils.show(activity, "请输入车厂");
            return null;
        }
        if (StringUtils.isEmpty(etDialogAddCarClass.getText())) {
            ToastUtils.show(activity, "请输入车系");
            return null;
        }
        if (StringUtils.isEmpty(etDialogAddCarMode.getText())) {
            ToastUtils.show(activity, "请输入车型");
            return null;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("brandNam", etDialogAddCarBrand.getText().toString());
        param.put("manufNam", etDialogAddCarFactory.getText().toString());
        param.put("classNam", etDialogAddCarClass.getText().toString());
        param.put("modeNam", etDialogAddCarMode.getText().toString());
        param.put("action", "/erong-core-mode/carMode/addCarMode");
        return param;
    }
}
