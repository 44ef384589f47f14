/*
 * Pairs one BoatModel with one ShippingModel. Each reference is set through its own setter and
 * starts as null.
 */
package com.example.chemicaltransportation.model;

public class ShippingDetailModel {


    private BoatModel shipModel;
    private ShippingModel shippingModel;


    public void setShipModel(BoatModel shipModel) {
        this.shipModel = shipModel;
    }

    public void setShippingModel(ShippingModel shippingModel) {
        this.shippingModel = shippingModel;
    }
}
