package com.telnorex.activity;

/**
 * The address picker under the name merchant registration starts, with the extras cityname and
 * citycode; ButterKnife binds it through MyAddressChooseActivity_ViewBinding.
 */
public class ChooseAddressActivity extends MyAddressChooseActivity {
}
