/*
 * Builds the navigation action that leads from the order-items screen to product details and
 * carries the chosen product id. A caller gets an action from actionMyItemImageToProductDetails,
 * sets productId on it, and passes it to NavController.navigate, which reads getActionId and
 * getArguments. The id is kept in the arguments map that equals, hashCode and toString share.
 */
package com.teldavio.android.commerce.home.ui.MyOrders.Fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;

import java.util.HashMap;

public class OrderItemsDirections {
    /**
     * Returns a new action each time, with no productId set until setProductId is called.
     */
    public static com.teldavio.android.commerce.home.ui.MyOrders.Fragments.OrderItemsDirections.ActionMyItemImageToProductDetails actionMyItemImageToProductDetails() {
        return new com.teldavio.android.commerce.home.ui.MyOrders.Fragments.OrderItemsDirections.ActionMyItemImageToProductDetails();
    }

    public static class ActionMyItemImageToProductDetails implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * The constructor is private, so the static factory above is the only way to create an
         * action.
         */
        private ActionMyItemImageToProductDetails() {
        }

        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if(this == object) {
                return true;
            } else if(object != null && this.getClass() == object.getClass()) {
                com.teldavio.android.commerce.home.ui.MyOrders.Fragments.OrderItemsDirections.ActionMyItemImageToProductDetails that = (com.teldavio.android.commerce.home.ui.MyOrders.Fragments.OrderItemsDirections.ActionMyItemImageToProductDetails)object;
                // Two actions differ whenever only one of them has a productId set.
                if(this.arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
                    return false;
                } else {
                    if(this.getProductId() != null) {
                        if(this.getProductId().equals(that.getProductId())) {
                            // With equal product ids, the action ids still decide; both come from
                            // the same resource, so they match for this class.
                            return this.getActionId() == that.getActionId();
                        }
                    } else if(that.getProductId() == null) {
                        return this.getActionId() == that.getActionId();
                    }

                    return false;
                }
            } else {
                return false;
            }
        }

        public int getActionId() {
            // NavController uses this resource id to find the navigation action in the graph.
            return R.id.action_myItemImage_to_productDetails;
        }

        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Only a string stored by setProductId is copied into the bundle, under the same key.
            if(this.arguments.containsKey("productId")) {
                String productId = (String)this.arguments.get("productId");
                bundle.putString("productId", productId);
            } else {
                bundle.putString("productId", "null");
            }

            return bundle;
        }

        @SuppressWarnings("unchecked")
        public String getProductId() {
            return (String)this.arguments.get("productId");
        }

        public int hashCode() {
            int result = 31;
            int productHash;
            if(this.getProductId() != null) {
                productHash = this.getProductId().hashCode();
            } else {
                productHash = 0;
            }

            // Adds 31 to the id hash, multiplies by 31 and adds the action id; with no productId
            // that is 961 plus the action id.
            return (productHash + result) * 31 + this.getActionId();
        }

        @SuppressWarnings("unchecked")
        public com.teldavio.android.commerce.home.ui.MyOrders.Fragments.OrderItemsDirections.ActionMyItemImageToProductDetails setProductId(String productId) {
            // Null is refused here, so any productId that setProductId stores is non-null.
            if(productId == null) {
                throw new IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("productId", productId);
                // Returning this lets a caller chain the setter onto the factory call.
                return this;
            }
        }

        public String toString() {
            return "ActionMyItemImageToProductDetails(actionId=" + this.getActionId() + "){productId=" + this.getProductId() + "}";
        }
    }
}
