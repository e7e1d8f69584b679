package com.telnorex.service;

import com.igexin.sdk.PushService;

/**
 * The push service that PushManager.initialize starts; it adds nothing to the SDK's service.
 */
public class GeTuiService extends PushService {
}
