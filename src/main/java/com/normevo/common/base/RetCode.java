package com.normevo.common.base;

/**
 * 异步任务的结果（BaseAsyncTask）
 */
public class RetCode {
}
