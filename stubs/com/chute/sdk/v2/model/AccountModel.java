// Stand-in (stubs/) for the Chute photo picker's model: the account the images came from. The
// stand-in picks from the device, which has no account.
package com.chute.sdk.v2.model;

public class AccountModel {
}
