/*
 * Reply with only the inherited code and messages; it declares no payload field.
 */
package com.belronex.models.responsePojo;

public class BeneficiaryListResponse extends BaseResponse {
}
