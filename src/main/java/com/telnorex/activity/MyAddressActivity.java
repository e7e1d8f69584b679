package com.telnorex.activity;

/**
 * The address book under the name MineCenterActivity starts; ButterKnife binds it through
 * AddressMangerActivity_ViewBinding.
 */
public class MyAddressActivity extends AddressMangerActivity {
}
