package com.valrerel.digitalcity.entity;

/**
 * 隐藏菜单实体
 */
public class HideMenu {
}
