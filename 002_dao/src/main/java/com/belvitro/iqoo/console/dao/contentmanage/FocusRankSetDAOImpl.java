/*
 * Keeps a day-by-day schedule of focus picture slots, each row pointing at a topic (type 1), an
 * advertisement (type 2) or an activity (type 3) with a show order, and publishes today's schedule
 * into the focus picture table. Search and count apply the same filter to the schedule. Adding
 * expands a date range into one row per day per id, numbering each day's new rows after that day's
 * highest order. Delete and update run one native statement per id. The daily publish resolves
 * each of today's rows through the three lookup DAOs, merges them with the pictures already shown,
 * and rewrites the picture table.
 */
package com.belvitro.iqoo.console.dao.contentmanage;

import com.belvitro.iqoo.common.logging.Lg;
import com.belvitro.iqoo.common.page.PageVO;
import com.belvitro.iqoo.console.activity.dao.ActivityDAO;
import com.belvitro.iqoo.console.activity.dao.ActivityInfo;
import com.belvitro.iqoo.console.constants.UtilTool;
import com.belvitro.iqoo.console.dao.advertisement.AdInfoDAO;
import com.belvitro.iqoo.console.dao.advertisement.Advertisement;
import com.belvitro.iqoo.console.dao.advertisement.AdvertisementIcon;
import com.belvitro.iqoo.console.dao.topic.TopicInfo;
import com.belvitro.iqoo.console.dao.topic.TopicInfoDAO;
import com.belvitro.iqoo.console.focus.dao.FocusPic;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class FocusRankSetDAOImpl extends HibernateDaoSupport implements
		FocusRankSetDAO {

	/**
	 * Lookup DAOs are injected through the setters below and are read only by
	 * updateFocusPicWithSetUp, one per type code.
	 */
	private AdInfoDAO adInfoDAO;

	private TopicInfoDAO topicInfoDAO;

	private ActivityDAO activityDAO;

	public List<FocusRank> searchFocusRankList(FocusRank focusRank, PageVO page)
			throws Exception {
		// addFocusRank stores valid_date as a yyyy-MM-dd string, so bounds in that format compare
		// in calendar order and both ends are inclusive.
		StringBuffer sbSql = new StringBuffer("from FocusRank where valid_date<=:toDate"
				+ " and valid_date>=:fromDate ");
		// Stays null unless a name subquery is appended, so the :name parameter is bound only when
		// the query text contains it.
		String namePattern = null;
		if (focusRank.getObject_id() != null) {
			sbSql.append(" and object_id='" + focusRank.getObject_id() + "' ");
		}
		if (focusRank.getType() != null) {
			sbSql.append(" and type='" + focusRank.getType() + "' ");

			// A name filter needs a type, because the type chooses which table's name column is
			// searched; type codes other than 1, 2 or 3 add no name filter.
			if (!UtilTool.checkStringNull(focusRank.getName())) {

				if (focusRank.getType().shortValue() == 1) {

					sbSql.append(" and object_id in(select id from TopicInfo where topic_name like :name)");
					namePattern = "%" + focusRank.getName() + "%";
				} else if (focusRank.getType().shortValue() == 2) {

					sbSql.append(" and object_id in(select id from Advertisement where ad_name like :name)");
					namePattern = "%" + focusRank.getName() + "%";
				} else if (focusRank.getType().shortValue() == 3) {

					sbSql.append(" and object_id in(select id from ActivityInfo where name like :name)");
					namePattern = "%" + focusRank.getName() + "%";
				}
			}
		}

		// Rows come out grouped by day, then by slot within the day.
		sbSql.append(" order by valid_date,show_order ");

		Session session = this.getSession();
		Query queryObject = session.createQuery(sbSql.toString());
		queryObject.setString("toDate", focusRank.getToDate());
		queryObject.setString("fromDate", focusRank.getFromDate());
		if (namePattern != null) {
			queryObject.setString("name", namePattern);
		}

		// Page numbers start at 1, so page 3 with 10 per page skips 20 rows and returns rows 21 to
		// 30.
		int startPosition = (page.getCurrentPageNum() - 1)
				* page.getNumPerPage();
		queryObject.setFirstResult(startPosition);
		queryObject.setMaxResults(page.getNumPerPage());
		List<FocusRank> focusRanks = queryObject.list();
		return focusRanks;
	}

	/**
	 * Builds the same filter as searchFocusRankList without ordering or paging, so the two must
	 * change together for the count to match the pages.
	 */
	public Integer countFocusRank(FocusRank focusRank) throws Exception {
		StringBuffer sbSql = new StringBuffer("select count(*) from FocusRank where valid_date<=:toDate"
				+ " and valid_date>=:fromDate ");
		String namePattern = null;
		if (focusRank.getObject_id() != null) {
			sbSql.append(" and object_id='" + focusRank.getObject_id() + "' ");
		}
		if (focusRank.getType() != null) {
			sbSql.append(" and type='" + focusRank.getType() + "' ");
			if (!UtilTool.checkStringNull(focusRank.getName())) {

				if (focusRank.getType().shortValue() == 1) {

					sbSql.append(" and object_id in(select id from TopicInfo where topic_name like :name)");
					namePattern = "%" + focusRank.getName() + "%";
				} else if (focusRank.getType().shortValue() == 2) {

					sbSql.append(" and object_id in(select id from Advertisement where ad_name like :name)");
					namePattern = "%" + focusRank.getName() + "%";
				} else if (focusRank.getType().shortValue() == 3) {

					sbSql.append(" and object_id in(select id from ActivityInfo where name like :name)");
					namePattern = "%" + focusRank.getName() + "%";
				}
			}
		}
		Session session = this.getSession();
		Query queryObject = session.createQuery(sbSql.toString());
		queryObject.setString("toDate", focusRank.getToDate());
		queryObject.setString("fromDate", focusRank.getFromDate());
		if (namePattern != null) {
			queryObject.setString("name", namePattern);
		}
		// Cast to Number so whatever numeric type the count comes back as can be turned into an
		// int.
		Number num = (Number) queryObject.uniqueResult();
		return num.intValue();

	}

	public boolean addFocusRank(String[] id, FocusRank focusRank)
			throws Exception {

		// 当多天重复时间全部重复添加
		String fromDate = focusRank.getFromDate();
		String toDate = focusRank.getToDate();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date startDate = sdf.parse(fromDate);
		Date endDate = sdf.parse(toDate);
		// Walks every day from fromDate to toDate inclusive; a range of three days with two ids
		// gives up to six new rows.
		while (startDate.getTime() <= endDate.getTime()) {
			// The passed-in object is overwritten with the current day, so maxFocusRankShowOrder
			// and each new row read that day.
			focusRank.setValid_date(sdf.format(startDate));

			// Taken once per day, then raised for each id, so if the day's highest order is 4, two
			// ids get 5 and 6.
			Integer show_order = maxFocusRankShowOrder(focusRank);
			if (show_order == null) {
				show_order = 0;
			}

			for (int i = 0; i < id.length; i++) {
				FocusRank rankSetup = new FocusRank();
				rankSetup.setType(focusRank.getType());
				// Long.parseLong throws NumberFormatException on an id that is not a whole number.
				rankSetup.setObject_id(Long.parseLong(id[i]));
				rankSetup.setShow_order(++show_order);
				rankSetup.setValid_date(focusRank.getValid_date());
				rankSetup.setAdd_date(new Date());
				rankSetup.setOperation_type((short) 1);

				// A row with the same type, object and day is not saved, though its order number
				// has already been used.
				if (!isExistFocusRankSetup(rankSetup)) {

					getHibernateTemplate().save(rankSetup);
				}
			}
			// Moves to the next day by adding 86,400,000 milliseconds.
			startDate = new Date(startDate.getTime() + 24 * 60 * 60 * 1000);
		}
		return true;
	}

	/**
	 * 排期调整
	 */
	public boolean deleteFocusRank(String[] id) throws Exception {

		// Each id is deleted by its own native statement; the method returns true whether or not
		// any ids were given.
		if (id != null && id.length > 0) {
			for (String idStr : id) {

				String sql = "delete from t_focus_rank_setup where id=? ";
				this.getSession().createSQLQuery(sql).setString(0, idStr).executeUpdate();
			}
		} else {
			return true;
		}

		return true;

	}

	/**
	 * 排期调整
	 */
	public boolean updateFocusRank(String[] id) throws Exception {

		// modify_date is written as today's date in yyyy-MM-dd form.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = sdf.format(new Date());

		if (id != null && id.length > 0) {

			for (String idStr : id) {
				// Each element carries "id,show_order,operation_type"; for example "12,3,2" sets
				// row 12 to order 3 and operation type 2, and elements that do not split into
				// exactly three parts are skipped.
				String parts[] = idStr.split(",");
				if (parts != null && parts.length == 3) {
					String sql = "update t_focus_rank_setup set show_order=?"
							+ ", operation_type=?"
							+ ", modify_date=? where id=? ";
					this.getSession().createSQLQuery(sql)
							.setString(0, parts[1])
							.setString(1, parts[2])
							.setString(2, dateStr)
							.setString(3, parts[0])
							.executeUpdate();
				}
			}
		} else {
			return true;
		}

		return true;
	}

	/**
	 * Rebuilds the focus picture table from today's schedule: each row becomes a FocusPic taken
	 * from its topic, ad or activity, pictures for objects scheduled yesterday are removed,
	 * remaining pictures are merged in after the new ones, and the table is replaced; returns
	 * false and changes nothing when today has no rows.
	 */
	@SuppressWarnings("unchecked")
	public boolean updateFocusPicWithSetUp() throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		Calendar day = Calendar.getInstance();
		
		day.add(Calendar.DATE, -1);
		
		String yesterday = sdf.format(day.getTime());
		
		List<FocusRank> list_rank = getHibernateTemplate().find("from FocusRank where valid_date=? order by show_order", sdf.format(new Date()));
		if(list_rank != null && list_rank.size() > 0){
			List<FocusPic> new_focuspic = new ArrayList<FocusPic>();
			for (FocusRank focusRank : list_rank) {
				FocusPic focusPic = new FocusPic();
		    	// Type codes other than 1, 2 or 3 leave name, image, date and app fields unset,
		    	// but the picture is still added.
		    	if (focusRank.getType().shortValue() == 1) {
		    		TopicInfo topic = topicInfoDAO.findTopicInfoById(focusRank.getObject_id());
		    		focusPic.setName(topic.getTopic_name());
		    		focusPic.setImg(topic.getTopic_icon());
		    		focusPic.setAdd_date(topic.getAdd_date());
		    		focusPic.setApp_count(topic.getApp_count());
		    		focusPic.setApp_id(topic.getApp_id());
		    	} else if (focusRank.getType().shortValue() == 2) {
		    		Advertisement ad = adInfoDAO.getAdvertisementById(focusRank.getObject_id());
		    		focusPic.setName(ad.getAd_name());
		    		// The ad image is the first icon whose model screen has type 1 and value
		    		// "phone2"; get(0) throws if the ad has no such icon.
		    		String screenName = "phone2";
		    		List<AdvertisementIcon> adImg = getHibernateTemplate().find("from AdvertisementIcon where advertisement.id=? and modelScreen.type=1 and modelScreen.value=?", new Object[] { focusRank.getObject_id(), screenName });
		    		focusPic.setImg(adImg.get(0).getIcon_url());
		    		focusPic.setAdd_date(ad.getAdd_date());
		    		focusPic.setApp_count(ad.getApp_count());
		    		focusPic.setApp_id(ad.getApp_id());
		    	} else if (focusRank.getType().shortValue() == 3) {
		    		// The activity DAO takes an int, so the long object id is converted through
		    		// its string form.
		    		ActivityInfo activity = activityDAO.findActivityInfoById(Integer.parseInt("" + focusRank.getObject_id()));
		    		focusPic.setName(activity.getName());
		    		focusPic.setImg(activity.getImg());
		    		focusPic.setAdd_date(activity.getAdd_date());
		    		focusPic.setApp_count(activity.getApp_count());
		    		focusPic.setApp_id(activity.getApp_id());
		    	}
		    	focusPic.setObject_id(focusRank.getObject_id());
		    	focusPic.setSet_date(new Date());
		    	focusPic.setType(focusRank.getType());		    
		    	focusPic.setShow_order(focusRank.getShow_order());
		    	new_focuspic.add(focusPic);
			}
			
			// Removes pictures whose object id appears in yesterday's schedule, whatever their
			// type.
			String deleteYesterDayRankSetups = "delete from t_focus_picture where object_id in (select object_id from t_focus_rank_setup "+
										   " where  valid_date='"+yesterday+"')";
			
			this.getSession().createSQLQuery(deleteYesterDayRankSetups).executeUpdate();
			
			Lg.info("app_download_rank", "成功删除昨日排期的焦点图");
			
			
			// Read after the delete above, so only pictures not tied to yesterday's schedule are
			// merged.
			List<FocusPic> old_focuspic = getHibernateTemplate().find("from FocusPic order by show_order");
			
			List<FocusPic> list = createNewFocusPicList(new_focuspic, old_focuspic);
			
			// The whole table is emptied and then refilled from the merged list.
			String deleteRankSetups = "delete from t_focus_picture";
			this.getSession().createSQLQuery(deleteRankSetups).executeUpdate();	
			
			// Detaches everything loaded so far, so the session's cache no longer holds rows the
			// bulk deletes removed before the list is saved.
			this.getSession().clear();
			
			for (FocusPic pic : list) {
				getHibernateTemplate().save(pic);
			}
			
			return true;
			
		}else{
			
			Lg.info("app_download_rank", "今日没有排期的焦点图，焦点图不作任何处理");
			
			return false;
		}
		
	}

	/**
	 * 将已有的焦点图放入新的list中，和排期重复的只保留排期的记录
	 */
	private List<FocusPic> createNewFocusPicList(List<FocusPic> new_list, List<FocusPic> old_list){
		
		
		// If either list is empty the other is returned as is, so an empty old list passes today's
		// pictures through unchanged.
		if(old_list == null || old_list.size() <= 0){
			
			return new_list;
			
		}else if(new_list == null || new_list.size() <= 0){
			
			return old_list;
			
		}else{
			
			// Today's pictures come first; an old picture is kept only if no picture already in
			// the list has the same object id and type.
			List<FocusPic> list = new ArrayList<FocusPic>();
			
			list.addAll(new_list);
			
			for (FocusPic focusPic : old_list) {
				
				int order = focusPic.getShow_order();
				
				Long object_id = focusPic.getObject_id();
				
				Short type = focusPic.getType();
				
				boolean exists = false;
				
				for (FocusPic focus : list) {
					
					if(object_id.equals(focus.getObject_id()) && type.equals(focus.getType())){
						
						exists = true;
						
						break;
						
					}
				}
				
				if(!exists){
					
					// One pass raises the order each time it equals a picture's order: an old
					// order 2 against orders 1, 2, 3 becomes 3 at the second picture and 4 at the
					// third.
					for (FocusPic pic : list) {
						
						if(order == pic.getShow_order())
							order ++;
					}
					focusPic.setShow_order(order);
					
					list.add(focusPic);
				}
			}
			
			return list;
		}
		
	}
	
	/**
	 * 获得show_order最大值放在show_order栏位
	 */
	private Integer maxFocusRankShowOrder(FocusRank focusRank) {
		// A day with no rows has a null maximum, which is returned as 0 so numbering starts at 1.
		Integer result = 0;
		String sql = "select max(show_order) from t_focus_rank_setup where valid_date='"
				+ focusRank.getValid_date() + "'";
		Integer show_order = (Integer) this.getSession().createSQLQuery(sql)
				.uniqueResult();
		if (show_order != null)
			result = show_order;
		return result;
	}

	/**
	 * 是否已经存在的排期表
	 */
	public boolean isExistFocusRankSetup(FocusRank focusRank) throws Exception {

		// A row exists when type, object id and day all match; the show order is not compared.
		List<FocusRank> focusRanks = (List<FocusRank>) this
				.getHibernateTemplate().find(
						"from FocusRank where type=? and object_id=? and valid_date=?",
						new Object[] { focusRank.getType(),
								focusRank.getObject_id(),
								focusRank.getValid_date() });
		if (focusRanks != null && focusRanks.size() > 0) {
			return true;
		} else {
			return false;
		}

	}

	public AdInfoDAO getAdInfoDAO() {
		return adInfoDAO;
	}

	/**
	 * Setter injection; updateFocusPicWithSetUp reaches this DAO for type 2 rows, so it must be
	 * set before publishing.
	 */
	public void setAdInfoDAO(AdInfoDAO adInfoDAO) {
		this.adInfoDAO = adInfoDAO;
	}

	public TopicInfoDAO getTopicInfoDAO() {
		return topicInfoDAO;
	}

	public void setTopicInfoDAO(TopicInfoDAO topicInfoDAO) {
		this.topicInfoDAO = topicInfoDAO;
	}

	public ActivityDAO getActivityDAO() {
		return activityDAO;
	}

	public void setActivityDAO(ActivityDAO activityDAO) {
		this.activityDAO = activityDAO;
	}

}
