package com.dortavia.customermanager.model;

/**
 * 无数据的事件类
 */
public class EmptyEvent {
}
