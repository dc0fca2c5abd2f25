// Stand-in for the Umeng update SDK's answer (com.umeng.update.UpdateResponse), which can't be had.
package com.umeng.update;

public class UpdateResponse {
}
