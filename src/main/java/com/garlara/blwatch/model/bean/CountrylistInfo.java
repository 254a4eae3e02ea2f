package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

/**
 * 功能：接受返回的国家信息
 */
public class CountrylistInfo extends BaseResponse {
}
