package com.valrerel.haoniucookingoilshigong.util;

/**
 * Loading类
 */
public class LoadingState {

	//网络请求状态
	public static boolean loading = false;
}
