package com.dortavia.dortavia_lib.lib.fileselector.config;

/**
 * 选择器配置类
 */
public class SelectorConfig {
    
    /**
     * 选择模式
     */
    public static int mode;
}
