package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

/**
 * System parameters.
 */
public class SystemValueBean extends BaseResponse {
}
