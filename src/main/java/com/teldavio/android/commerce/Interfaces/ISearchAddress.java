/*
 * Single callback that passes the AddressModel chosen from a search.
 */
package com.teldavio.android.commerce.Interfaces;

import com.teldavio.android.commerce.Address.data.model.AddressModel;

public interface ISearchAddress
{
    void OnAddressSelected(AddressModel data);
}
