/*
 * Wraps one CarModel, set at construction and returned unchanged by getTarget.
 */
package com.dortavia.customermanager.model;


public class TargetHolder {
    private CarModel target;

    public TargetHolder(CarModel target) {
        this.target = target;
    }

    public CarModel getTarget() {
        return target;
    }
}
