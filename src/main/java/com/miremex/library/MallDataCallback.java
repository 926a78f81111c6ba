/*
 * Builds the mall list stored in appSettings. The reply's JSON array is parsed into MallModel
 * objects. A new list is then assembled: the helper's own mall first, a fixed "others" entry
 * second, then the server's malls minus any whose URL equals the helper's mall URL. The result is
 * saved as JSON text through setMallData, and the handler gets what 89, or what 91 when the JSON
 * check fails. A failed request runs switchApi and sends the message unchanged.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.MallModel;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class MallDataCallback extends
        com.lidroid.xutils.http.a.d<String> {
    private final Message message;
    private final Handler handler;
    final AppDataHelper dataHelper;

    MallDataCallback(AppDataHelper dataHelper, Message message, Handler handler) {
        super();

        this.dataHelper = dataHelper;
        this.message = message;
        this.handler = handler;
    }

    // Called when the request succeeds
    @Override
    public void a(
            final com.lidroid.xutils.http.d<String> responseInfo) {

        if (dataHelper.appSettings.isShouldCheckApiInfo()) {
            dataHelper.requestUpdateInfo();
        }

        String result;
        result = responseInfo.a;
        result = dataHelper.sliceJsonArray(result);
        if (dataHelper.isValidJson(result)) {
            ArrayList<MallModel> lst = (ArrayList<MallModel>) JSON.parseArray(result, MallModel.class);
            ArrayList<MallModel> outLst = new ArrayList<>();
            // The helper's mall is built from its URL and names, with an empty image and an empty
            // gift count.
            outLst.add(new MallModel(dataHelper.getMallUrl(), dataHelper.getMallName(), dataHelper.getEngMallName(), "", ""));
            // Removing at i and then decrementing i makes the loop re-test the element that slid
            // into slot i. For [A, B, A] with mall URL A, both A entries are removed and [B]
            // remains.
            for (int i = 0; i < lst.size(); i++) {
                // equals is called on the helper's URL, so that URL must be non-null here; a null
                // URL on a server entry simply does not match.
                if (dataHelper.getMallUrl().equals(lst.get(i).getMallUrl())) {
                    lst.remove(i--);
                }
            }
            outLst.add(new MallModel("others", "其他", "Others", "", "0"));
            outLst.addAll(lst);
            String mallJson = JSON.toJSONString(outLst);
            LogUtils.logInfo("malldatainAppdataHelper", mallJson);
            dataHelper.appSettings.setMallData(mallJson);
            message.what = 89;
        } else {
            message.what = 91;
        }
        handler.sendMessage(message);
    }

    // Called when the request fails
    @Override
    public void a(HttpException error, String msg) {
        dataHelper.switchApi();
        LogUtils.logInfo("malldatainAppdataHelper", "onFailure");
        // message.what is not set on this path, so the handler sees whatever value the caller put
        // in the Message.
        handler.sendMessage(message);
    }
}
