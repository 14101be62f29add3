/*
 * Loads the organization list with the stored token, then builds a two-level tree from it and
 * shows the tree in an ExpandableListView. A background task replaces the local greenDAO table
 * with the reply, takes the rows whose Grade is "4" as groups, and gives each group the rows whose
 * ParentIds contain its realId. The task then swaps the field data for that group list and builds
 * a fresh adapter. Tapping a child opens ActivityStreet with the child's name and realId.
 */
package com.synenex.jn_worker.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.synenex.jn_worker.Adapter.OrganizationAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.OrganizationBean;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.gen.OrganizationBeanDao;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.OrganizationListTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class ActivityOrganization extends BaseActivity{

	private TitleView titleView;
	private ExpandableListView list;
	private OrganizationAdapter organizationAdapter = null;
	/**
	 * Holds the raw reply at first. Once DataSortTask finishes, it holds only the group rows, and
	 * the child-click indices depend on that.
	 */
	private List<OrganizationBean> data = new ArrayList<>();
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_organization);
		super.onCreate(savedInstanceState);
		getOfficeList();
	}


	public void getOfficeList() {
		HashMap<String, String> params = new HashMap<>();
		params.put("token",
				SharedPreferencedUtils.getInstance(mContext).getString("token"));
		NewHYTask task = new OrganizationListTask(RequestServiceList.WORKER_GETOFFICELIST, params);
		executeRequest(task);
	}

	@Override
	public void onResponseBefore(NewHYTask task) {
		switch (task.getService()) {
		case WORKER_GETOFFICELIST:
			showProgress("请稍后", false);
			break;

		default:
			break;
		}
	}

	@Override
	public void onResponseAfter(NewHYTask task) {
		switch (task.getService()) {
		case WORKER_GETOFFICELIST:
			cancleProgress();
			break;

		default:
			break;
		}
	}

	@Override
	public void onResponseSuccessful(NewHYTask task, BaseResult object) {
		switch (task.getService()) {
		case WORKER_GETOFFICELIST:
			// Unchecked cast that relies on OrganizationListTask producing a DataParser of
			// OrganizationBean.
			DataParser<OrganizationBean> mResult = (DataParser<OrganizationBean>) object;
			if (mResult != null) {
				data.clear();
				data.addAll(mResult.getObjects());
                // Writing to the database and querying it stays off the main thread; the task
                // receives the raw list as its only argument.
                new DataSortTask().execute(data);// 耗时操作
			}
			break;

		default:
			break;
		}
	}
	

	/**
	 * Builds a new adapter on every call instead of refreshing an existing one.
	 */
	public void freshData() {
		organizationAdapter = new OrganizationAdapter(mContext, data);
		list.setAdapter(organizationAdapter);
	}
	
	@Override
	public void onResponseError(NewHYTask task, BaseResult object) {
		switch (task.getService()) {
		case WORKER_GETOFFICELIST:
			ToastUtils.showShortToast(mContext, object.getMsg());
			break;

		default:
			break;
		}
	}

	@Override
	public void onServerError(NewHYTask task, int failedType) {
		switch (task.getService()) {
		case WORKER_GETOFFICELIST:
			onResultShow(failedType);
			break;

		default:
			break;
		}
	}


	@Override
	public void initViews() {
		titleView = (TitleView) findViewById(R.id.titleview_consult);
		list = (ExpandableListView) findViewById(R.id.list);
	}

	@Override
	public void setListener() {
		titleView.setOnTitleClik(new TitleView.BackListenner() {
			@Override
			public void BackSet() {
				finish();
			}
		}, null);
		// Looks up the tapped child through data, so it is valid only after DataSortTask has
		// replaced data with the group list. Returning false leaves the event unconsumed.
		list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				Intent i = new Intent(mContext, ActivityStreet.class);
				i.putExtra("title", data.get(groupPosition).getList().get(childPosition).getName());
				i.putExtra("id", data.get(groupPosition).getList().get(childPosition).getRealId());
				startActivity(i);
				return false;
			}
		});

	}
	 /**
	  * The inner class runs the table rewrite and the grouping on a worker thread, then hands the
	  * groups back on the main thread.
	  */
	 class DataSortTask extends AsyncTask<List<OrganizationBean>, Void, List<OrganizationBean>> {
         @Override
         protected void onPreExecute() {
             showProgress("请稍后", false);
         }
         @Override
         protected List<OrganizationBean> doInBackground(final List<OrganizationBean>... params) {
             // This local list shadows the outer data field, which is only replaced later in
             // onPostExecute.
             List<OrganizationBean> data = params[0];
             List<OrganizationBean> fatherList = null;
             OrganizationBeanDao organizationBeanDao = MyApplication.getInstance().getmDaoSession()
                     .getOrganizationBeanDao();
             // Emptying the table first means it holds exactly the latest reply.
             organizationBeanDao.deleteAll();
             for (int i = 0; i < data.size(); i++) {
                 organizationBeanDao.insert(data.get(i));
             }
             Query<OrganizationBean> query = organizationBeanDao.queryBuilder().where(OrganizationBeanDao.Properties.Grade.eq("4")).build();
             // greenDAO's lazy list loads each entity from the cursor when it is read.
             fatherList = query.listLazy();
             // For example, a group with realId 12 uses the pattern "%,12,%". That matches
             // "0,5,12," but not "0,5,123,".
             for (int i = 0; i < fatherList.size(); i++) {
                 OrganizationBean bean = fatherList.get(i);
                 // Each group's children are the rows whose ParentIds ("0,a,b,") hold the group's realId
                 // as a whole entry.
                 bean.setList(organizationBeanDao.queryBuilder().where(OrganizationBeanDao.Properties.ParentIds.like("%," + bean.getRealId() + ",%")).build().list());
             }

             return fatherList;
         }

         @Override
         protected void onPostExecute(List<OrganizationBean> datas) {
        	 cancleProgress();
             // This assigns the outer field: the group list replaces the raw reply before the
             // adapter is built.
             data = datas;
             freshData();
         }
     }
}
