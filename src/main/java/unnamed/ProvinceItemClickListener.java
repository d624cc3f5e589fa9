/*
 * Handles a province click in CitySelectDialog. It records the province name and code in the owner
 * and marks the row through the province adapter. It then reloads the cities for that code into a
 * fresh CityAdapter and clears the owner's city name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.leon.city.CitySelect;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener
{
    final CitySelectDialog dialog;
    
    ProvinceItemClickListener(final CitySelectDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override public void onItemClick(AdapterView adapterView, View view, int i, long l)
    {
        this.dialog.provinceAdapter.setSelectedIndex(i);
        this.dialog.provinceAdapter.notifyDataSetInvalidated();
        CitySelect.setProvince(this.dialog.owner, ((CityItem)this.dialog.provinces.get(i)).getName());
        this.dialog.provinceAdapter.setSelectedValue(CitySelect.getProvince(this.dialog.owner));
        CitySelect.setProvinceCode(this.dialog.owner, ((CityItem)this.dialog.provinces.get(i)).getCode());
        // The province code must be stored before this call, because the cities are looked up by
        // reading that code back from the owner.
        this.dialog.cities = CitySelect.getCityDb(this.dialog.owner).getCities(CitySelect.getProvinceCode(this.dialog.owner));
        this.dialog.cityAdapter = new CityAdapter(this.dialog.context, this.dialog.cities);
        this.dialog.cityList.setAdapter(this.dialog.cityAdapter);
        CitySelect.setCity(this.dialog.owner, "");
    }
    
}
