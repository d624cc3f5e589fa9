/*
 * A text view that acts as the city picker: each tap opens a CitySelectDialog bound to this view.
 * The dialog reads and writes the province, the city and their codes through the static accessors
 * and shows its result through updateText. The first time the view is tapped, the city database is
 * fetched and the fields are filled in from AppState.cityCode, provided no city has been picked
 * yet.
 */
package com.leon.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.AppState;
import unnamed.CityDatabase;
import unnamed.CitySelectDialog;

/**
 * The city field: a tap opens CitySelectDialog, whose confirm button shows "province city" here
 * and keeps the city code in AppState.cityCode.
 */
public class CitySelect extends TextView implements View.OnClickListener {
    private String province = "";
    private String city = "";
    // code of the chosen province, which filters the city list
    private String provinceCode = "0";
    /**
     * Stays empty until a city is picked or the stored code is taken over. The check in onClick
     * tests for that empty value, so the stored code is read in at most once.
     */
    private String cityCode = "";
    private CityDatabase cityDb;

    public CitySelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The database is fetched lazily on the first tap, so getCityDb returns null until then.
        if (cityDb == null)
            cityDb = CityDatabase.getInstance(getContext());
        // The dialog starts at the stored city (6 digits, like 440300), so a confirm keeps it.
        String code = AppState.cityCode;
        // The province code is the first two digits followed by four zeros: 440300 gives 440000.
        // Both names are then looked up in the database. A stored code of any length other than 6
        // is ignored, and the fields keep their defaults.
        if (cityCode.equals("") && code != null && code.length() == 6) {
            cityCode = code;
            provinceCode = code.substring(0, 2) + "0000";
            province = cityDb.getProvinceName(provinceCode);
            city = cityDb.getCityName(code);
        }
        new CitySelectDialog(this, getContext()).show();
    }

    public static void updateText(CitySelect select, String province, String city) {
        select.setText(province + " " + city);
    }

    public static CityDatabase getCityDb(CitySelect select) {
        return select.cityDb;
    }

    public static String getProvince(CitySelect select) {
        return select.province;
    }

    public static void setProvince(CitySelect select, String province) {
        select.province = province;
    }

    public static String getCity(CitySelect select) {
        return select.city;
    }

    public static void setCity(CitySelect select, String city) {
        select.city = city;
    }

    public static String getProvinceCode(CitySelect select) {
        return select.provinceCode;
    }

    public static void setProvinceCode(CitySelect select, String provinceCode) {
        select.provinceCode = provinceCode;
    }

    public static String getCityCode(CitySelect select) {
        return select.cityCode;
    }

    public static void setCityCode(CitySelect select, String code) {
        select.cityCode = code;
    }
}
