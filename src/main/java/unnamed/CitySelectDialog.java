/*
 * Dialog with two lists for choosing a province and then a city, writing each choice back into the
 * owning CitySelect through its static accessors. onCreate fills the province list and an initial
 * city list from the owner's CityDatabase. Province clicks go to ProvinceItemClickListener, which
 * swaps in a new CityAdapter, while city clicks here record the city name and code. The confirm
 * button copies the owner's city code into AppState, refreshes the owner's text and cancels the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.leon.cartoon.R;
import com.leon.city.CitySelect;

import java.util.ArrayList;

public class CitySelectDialog extends AlertDialog implements View.OnClickListener, AdapterView.OnItemClickListener
{
    final CitySelect owner;
    
    private ListView provinceList;
    ListView cityList;
    private Button confirmButton;
    
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;
    Context context;
    ArrayList provinces;
    ArrayList cities;
    
    
    public CitySelectDialog(CitySelect owner, Context context)
    {
        super(context);
        this.owner = owner;
        this.context = context;
    }
    
    /**
     * Confirm stores the chosen city code in AppState.cityCode, updates the owner's displayed
     * text, then closes the dialog.
     */
    @Override public void onClick(View v)
    {
        AppState.cityCode = CitySelect.getCityCode(this.owner);
        CitySelect.updateText(this.owner, CitySelect.getProvince(this.owner), CitySelect.getCity(this.owner));
        cancel();
    }
    
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_select);
        provinceList = (ListView)findViewById(R.id.lvProvince);
        cityList = (ListView)findViewById(R.id.lvCity);
        confirmButton = (Button)findViewById(R.id.btSure);
        confirmButton.setOnClickListener(this);
        // Without a database the lists get no adapters and no item listeners, so only the confirm
        // button reacts.
        if (CitySelect.getCityDb(this.owner) != null)
        {
            provinces = CitySelect.getCityDb(this.owner).getProvinces();
            provinceAdapter = new ProvinceAdapter(context, provinces);
            provinceList.setAdapter(provinceAdapter);
            provinceList.setOnItemClickListener(new ProvinceItemClickListener(this));
            // The city list starts filtered by the owner's current province code.
            cities = CitySelect.getCityDb(this.owner).getCities(CitySelect.getProvinceCode(this.owner));
            cityAdapter = new CityAdapter(context, cities);
            cityList.setAdapter(cityAdapter);
            cityList.setOnItemClickListener(this);
        }
    }
    
    @Override public void onItemClick(AdapterView adapterView, View view, int i, long l)
    {
        // The row highlight comes from the name passed to setSelectedValue, which the adapter
        // reads on its next getView calls.
        cityAdapter.setSelectedIndex(i);
        cityAdapter.notifyDataSetChanged();
        // Index i matches the cities list because cityAdapter is always built on that same list,
        // here and in ProvinceItemClickListener.
        CitySelect.setCity(this.owner, ((CityItem)cities.get(i)).getName());
        CitySelect.setCityCode(this.owner, ((CityItem)cities.get(i)).getCode());
        cityAdapter.setSelectedValue(CitySelect.getCity(this.owner));
    }
    
}
