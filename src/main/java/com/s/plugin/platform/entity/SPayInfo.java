/*
 * Product name, description and price the game hands to SBasePlatform.doPay, which keeps them in
 * payInfo.
 */
package com.s.plugin.platform.entity;

public class SPayInfo {
	public String productName;
	public String productDesc;
	public double productPrice;
}
