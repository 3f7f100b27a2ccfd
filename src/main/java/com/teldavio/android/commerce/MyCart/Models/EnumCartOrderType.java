/*
 * Names four cart order types: TEAM, INDIVIDUAL, CART and PRICEDROP.
 */
package com.teldavio.android.commerce.MyCart.Models;

public enum EnumCartOrderType {
    TEAM,
    INDIVIDUAL,

    CART,
    PRICEDROP,
}
