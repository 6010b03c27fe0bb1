package com.dortavia.customermanager.model;

/**
 * 无数据的消息类
 */
public class EmptyMessage {
}
