package com.example.chemicaltransportation.controller.initui;

import com.example.chemicaltransportation.myChange.shipService.FWActivity;

/**
 * 注册协议
 * Opened from RegistOneActivity ("查看协议") with no extras. The agreement a new user accepts is the
 * user service agreement that FWActivity already shows, so this screen is that page.
 */
public class AgreementActivity extends FWActivity {
}
