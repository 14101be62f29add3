/*
 * Describes an organization-list request and turns its JSON response into a BaseResult whose items
 * are OrganizationBean objects. NewHYTask keeps the service and parameters, and the nested Result
 * is given the whole response and converts one JSONObject into a bean.
 */
package com.synenex.jn_worker.net;

import com.synenex.jn_worker.Bean.OrganizationBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class OrganizationListTask extends NewHYTask {

    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;

    public OrganizationListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        // A new parser is created for each response.
        return new Result(jsonObject);
    }

    /**
     * 数据解析
     */
    private class Result extends DataParser<OrganizationBean> {
        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public OrganizationBean parse(JSONObject o) {
            // OrganizationBean reads its own fields from the object.
            return new OrganizationBean(o);
        }
    }
}
