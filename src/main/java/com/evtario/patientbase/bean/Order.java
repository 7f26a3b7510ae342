/*
 * Holds an order's id and its cost, both kept as strings with no parsing or formatting.
 */
package com.evtario.patientbase.bean;

/**
 * An appointment order created by the server.
 */
public class Order {

    private String order_id;

    private String cost;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }
}
