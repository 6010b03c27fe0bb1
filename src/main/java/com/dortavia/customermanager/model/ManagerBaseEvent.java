/*
 * Subclass of ApiResponse that adds no fields or methods.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.ApiResponse;

public class ManagerBaseEvent extends ApiResponse {
}
