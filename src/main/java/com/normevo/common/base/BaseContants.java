package com.normevo.common.base;

/**
 * 公共常量
 */
public interface BaseContants {
}
