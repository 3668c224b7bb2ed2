/*
 * Keeps a tree of app types through Hibernate. Top-level types have parent id 0, children hang off
 * a parentType link, and siblings are ordered by typeOrder. save and update first call the private
 * updateOrder, which either appends a node after its last sibling or shifts siblings up to open a
 * slot beside a reference node named by ref_sortorder and index. Other methods run native SQL
 * against t_app_type, t_type_icon and t_baidu_type for paging, icons, status changes and the
 * imported category list. updateStatus copies a status down a whole subtree.
 */
package com.belvitro.iqoo.console.dao.apptype;

import com.belvitro.iqoo.console.business.search.xml.vo.CateVO;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.util.StringUtils;

public class AppTypeDAOImpl extends HibernateDaoSupport implements AppTypeDAO{

	
	public List<AppType> findAllType() throws Exception {
		// Top-level types are returned in ascending typeOrder, so the last element holds the
		// highest order; updateOrder relies on this when it appends a top-level node.
		String hql = "from AppType where parentType is 0 order by typeOrder";
		return this.getHibernateTemplate().find(hql);
	}

	//把为空的父ID设为0
	public boolean updateAppTypeParentId() throws Exception {
		// Rows with a null parentId match neither the parentType is 0 test in findAllType nor the
		// PARENTID = ? queries, so they are rewritten to 0; the result is true whenever the update
		// does not throw.
		Session session = this.getSession();
		Query query = session.createSQLQuery("update t_app_type set parentId=0 where parentId is null");
		query.executeUpdate();
		return true;
	}

	public boolean save(AppType appType) throws Exception {
		//更改排序
		int order = this.updateOrder(appType);
		appType.setTypeOrder(order);
		
		if(appType.getParentId()==0){//如果添加的是父类
			this.getHibernateTemplate().save(appType);
		} else {
			// The child is never passed to save here: it is added to the loaded parent's
			// childAppTypes, given the parent link, and reaches the database only through the
			// update of the parent.
			AppType parentType = (AppType)this.getHibernateTemplate().load(AppType.class, appType.getParentId());
			
			parentType.getChildAppTypes().add(appType);
			appType.setParentType(parentType);
					
			this.getHibernateTemplate().update(parentType);
		}
		
		return true;
	}

	public boolean update(AppType appType) throws Exception {
		//更改排序
		//得到旧的父ID
		AppType temp = this.findById(appType.getId()).getParentType();
		Integer ParentId_old = temp==null?0:temp.getId();
		int order = appType.getTypeOrder();
		
		// On a move, index 0 forces ref_sortorder to 0 so updateOrder appends after the last
		// sibling under the new parent; any other index places the node next to the reference.
		// With the same parent and index 0, the passed typeOrder is kept as is.
		if(!ParentId_old.equals(appType.getParentId())){//如果父类发生改变，那么传过来的应该是 ParentId_old, index=0, ref_sortorder=0
			//index==0 表示更改后是第一个节点，节点的前节点设置为第一个节点
			if(appType.getIndex()==0){
				appType.setRef_sortorder(0);
			}
			order = this.updateOrder(appType);
		} else if(appType.getIndex()!=0){//这说明 父类没有发生改变，是第一个节点就不要更改排序了
			order = this.updateOrder(appType);
		}
		appType.setTypeOrder(order);
		//更改结束
		
		if(appType.getParentId()==0){//如果更新后是一级节点
			// merge copies the passed object's state onto whatever instance the session holds for
			// this id, such as the one findById loaded above.
			this.getHibernateTemplate().merge(appType);
		} else {
			AppType parentType = (AppType)this.getHibernateTemplate().load(AppType.class, appType.getParentId());
			
			appType.setParentType(parentType);
					
			this.getHibernateTemplate().merge(appType);
		}
		
		return true;
	}

	public boolean delete(Integer id) throws Exception {
		// findById uses load, so a missing id surfaces only when Hibernate touches the instance
		// during delete.
		AppType appType = this.findById(id);
		
		this.getHibernateTemplate().delete(appType);
		return true;
	}

	public List<AppType> findSubType(Integer parentId) throws Exception {
		// Only enabled children (typeStatus 0) are returned, in display order.
		String hql = "from AppType where parentType.id=? and typeStatus=0 order by typeOrder";
		return this.getHibernateTemplate().find(hql, parentId);
	}
	
	public List<AppType> findAllSubType(Integer parentId) throws Exception {
		// The query is identical to findSubType's, so disabled children are excluded here too.
		String hql = "from AppType where parentType.id=? and typeStatus=0 order by typeOrder";
		return this.getHibernateTemplate().find(hql, parentId);
	}

	public AppType findById(Integer id) throws Exception {
		// load may return an uninitialized proxy without reading the database, so a missing id
		// fails on first property access instead of giving null; findAppTypeById and
		// getAppTypeIconById return null in that case.
		return (AppType)this.getHibernateTemplate().load(AppType.class, id);
	}

	public AppType findAppTypeById(Integer id) throws Exception {
		AppType appType = null;
		String sql = "select * from t_app_type where id=" + id;
		@SuppressWarnings("unchecked")
		List<AppType> appTypes = getSession().createSQLQuery(sql).addEntity(AppType.class).list();
		// The first mapped row is returned, or null when no row matches.
		if(appTypes != null && appTypes.size()>0){
			appType = appTypes.get(0);
		}
		return appType;
	}
	
	public Object findPropertyById(String property, Integer id)throws Exception{
		
		// The property name is concatenated into the HQL select, so it must first be a dotted path
		// of Java identifiers: parentType.typeName passes, while "typeName from" (space) and
		// "a..b" (empty segment) fail.
		if(!isPropertyPath(property)){
			throw new IllegalArgumentException("Invalid property name: " + property);
		}
		List list = this.getHibernateTemplate().find("select " + property + " from AppType where id=?", id);
		
		// get(0) throws IndexOutOfBoundsException when no row has this id.
		return list.get(0);
	}
	
	private static boolean isPropertyPath(String property){
		if(property == null || property.length() == 0){
			return false;
		}
		// The limit -1 keeps trailing empty parts, so "name." yields an empty last segment and is
		// rejected.
		for(String part : property.split("\\.", -1)){
			if(part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))){
				return false;
			}
			for(int i = 1; i < part.length(); i++){
				char c = part.charAt(i);
				// Ignorable characters pass isJavaIdentifierPart, so they are rejected separately
				// to keep invisible control characters out of the path.
				if(!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)){
					return false;
				}
			}
		}
		return true;
	}

	//得到不作为父节点的appType
	public List<AppType> findAllSelType() throws Exception {
		// Leaves only: types whose id never appears as another type's parent, in id order.
		String hql = "from AppType where id not in(select distinct parentType.id from AppType where parentType is not 0) order by id"; 
		return this.getHibernateTemplate().find(hql);
	}
	

	//更新排序，并且返回新节点的排序值
	private int updateOrder(AppType appType) throws Exception{
		// 1 is the result for the first child under a parent that has no enabled children yet.
		int order = 1;
		// With ref_sortorder 0 there is no reference node, and the new order is one past the last
		// sibling's. For example, siblings ordered 1, 2 and 5 give 6. Child lists come from
		// findSubType, so disabled children are not counted.
		if(appType.getRef_sortorder()==0){//如果是作为第一个结点存在
			List<AppType> list = null;
			if(appType.getParentId()==0){
				list = this.findAllType();
				if(list!=null&&list.size()>0){
					order = list.get(list.size()-1).getTypeOrder()+1;
				}
			} else {
				list = this.findSubType(appType.getParentId());
				if(list!=null&&list.size()>0){
					order = list.get(list.size()-1).getTypeOrder()+1;
				}
			}
		} else {//这里是非第一个节点，就需要更新其他节点的排序号
			// Here ref_sortorder is a sibling's id and index picks the side. With the reference at
			// order 4, index 1 shifts siblings above 4 and returns 5. Any other index shifts
			// siblings at 4 and above and returns 4, which moves the reference itself to 5.
			String hql = "update AppType set typeOrder=typeOrder+1 where parentType.id=" + appType.getParentId() + " and typeOrder";
			AppType ref_type = this.findById(appType.getRef_sortorder());
			if(1==appType.getIndex()){//如果是在这之后
				hql += ">" + ref_type.getTypeOrder();
				order = ref_type.getTypeOrder()+1;
			} else {//如果是在这之前
				hql += ">=" + ref_type.getTypeOrder();
				order = ref_type.getTypeOrder();
			}
			
			final String batch_hql = hql;
			
			//更新所有大于或等于该排序号的排序号+1
			getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session.createQuery(batch_hql);
						query.executeUpdate();
						return null;
					}
				}
			);
		}
		return order;
	}
	//递归停用或使用该类的子类
	public boolean updateStatus(AppType appType) throws Exception {
		// Every child is visited, whatever its status, so re-enabling a type re-enables its
		// subtree. Recursion depth follows tree depth.
		List<AppType> list = this.getHibernateTemplate().find("from AppType where parentType.id=? order by typeOrder", appType.getId());
		if(list!=null&&list.size()>0){
			for(AppType type:list){
				type.setTypeStatus(appType.getTypeStatus());
				
				// Each child is written before its own children are visited, so the walk is depth
				// first in typeOrder; a type with no children returns true at once.
				this.getHibernateTemplate().update(type);
				this.updateStatus(type);
			}
			return true;
		} else {
			return true;
		}
	}
	
	//得到类型的图标
	public Object[] getTypeIcon(Integer type_id)throws Exception{
		String sql = "select icon1,icon2,icon3 from t_type_icon where type_id="
					+ type_id;
		@SuppressWarnings("unchecked")
		List<Object[]> list = getSession().createSQLQuery(sql).list();
		// The first icon row is returned as icon1, icon2, icon3, or null when the type has none.
		if(list!=null&&list.size()>0){
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 通过id 获得appType 的图标路径
	 */
	public String getAppTypeIconById(Integer id)throws Exception{
		AppType appType = (AppType)this.getHibernateTemplate().get(AppType.class, id);
		return appType != null ? appType.getTypeIcon() : null;
	}
	
	/**
	 * 
	 * 返回所有分类，没有时返回 null
	 * 
	 */
	public List<AppType> getAppTypes()throws Exception{
		try {
			List<AppType> appTypes = this.getHibernateTemplate().find("from AppType");
			// An empty result becomes null, so callers test for null rather than for emptiness.
			if(appTypes != null && appTypes.size()>0){
				return appTypes;
			}
		} catch (Exception e) {
			throw e;
		}
		return null;
	}
	/**
	 * 更新appType数据
	 */
	public boolean updateAppType(AppType appType) throws Exception {
		try {
			this.getHibernateTemplate().update(appType);
			return true;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * 更新百度的分类
	 * */
	public boolean updateBaiduType(List<CateVO> cates)throws Exception{
		try{
		Session session = this.getSession();
		// The game row is kept as the parent of every game category, and all other rows are
		// replaced. uniqueResult needs exactly one game row, because a null result fails when it
		// is unboxed to int.
		String deleteSql = "delete from t_baidu_type where typeName != 'game'";
		session.createSQLQuery(deleteSql).executeUpdate();
		String query_game = "select id from t_baidu_type where typeName = 'game'";
		int game_id = (Integer)session.createSQLQuery(query_game).uniqueResult();
		// i numbers the inserted categories 1, 2, 3 in list order across both kinds together;
		// skipped types use no number.
		int i = 0;
		String insertSql = "";
		for(CateVO cateVO : cates){
			if("game".equals(cateVO.getType())){
				// Game categories get the game row as parent and soft categories get parent 0;
				// only the name is bound as a parameter.
				insertSql = "insert into t_baidu_type(id,parentId,typeName,typeOrder) value(" + cateVO.getId() + "," + game_id + ",?," + (++i) + ")";
			}
			else if("soft".equals(cateVO.getType())){
				insertSql = "insert into t_baidu_type(id,parentId,typeName,typeOrder) value(" + cateVO.getId() + ",0,?," + (++i) + ")";
			} else {
				// A category of another type has no place in the tree.
				continue;
			}
			session.createSQLQuery(insertSql).setString(0, cateVO.getName()).executeUpdate();
		}
		return true;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * 返回父节点下类目的数量
	 * */
	public Integer countAppTypes(AppType appType) {
        StringBuffer sql = new StringBuffer("SELECT COUNT(*) as count FROM t_app_type WHERE PARENTID = ?");
        Session session = this.getSession();
        if (session != null) {
            SQLQuery query = session.createSQLQuery(sql.toString());
            query.setInteger(0, appType.getParentId());
                
            // addScalar declares the count column as INTEGER so the cast to Integer holds; a null
            // session gives 0.
            return (Integer)query.addScalar("count",Hibernate.INTEGER).uniqueResult();
        }
        return 0;
    }
    /**
	 * 
	 * 分页返回父节点下的类目
	 * 
	 */
	public List<AppType> getAppTypesList(Integer start, AppType appType) {
        // The page size is fixed at 200 from row offset start: with limit offset,count, a start of
        // 400 returns rows 401 to 600 in typeOrder.
        StringBuffer sql = new StringBuffer("SELECT *  FROM t_app_type WHERE PARENTID = ? ORDER BY typeOrder limit ?,?");
        Session session = this.getSession();
        if (session != null) {
            SQLQuery query = session.createSQLQuery(sql.toString());
            query.addEntity(AppType.class);
            query.setInteger(0,appType.getParentId());
            query.setInteger(1,start);
            query.setInteger(2, 200);            
            return query.list();
        }
        return Collections.emptyList();        
    }
    
    /**
     * 保存分类图标
     *
     */
    public boolean saveTypeIcons(AppType2 appType) throws Exception{
        String sql = "INSERT INTO t_type_icon(type_id,icon1,icon2,icon3) values(?,?,?,?)";
        Session session = this.getSession();
        if (session != null) {
            SQLQuery query = session.createSQLQuery(sql);
            // getTypeIcons must hold at least three entries; a null session skips the insert but
            // still returns true.
            query.setInteger(0,appType.getId())
            .setString(1,appType.getTypeIcons()[0])
            .setString(2,appType.getTypeIcons()[1])
            .setString(3,appType.getTypeIcons()[2]);
            query.executeUpdate();
        }
        return true;
    }
    
    /**
     * 该方法用于更新分类的排序
     * @param params 
     * 保存的是分类的id以及分类对应的排序那么
     */
    public boolean updateOrder(Map<String, Integer> params)
            throws Exception {
        StringBuffer sql = new StringBuffer("update t_app_type set typeOrder = ? where id = ?");
        Session session = this.getSession();
        // Keys are type ids as decimal strings and values are the new orders, so {"7": 3} moves
        // type 7 to order 3. A non-numeric key throws after the entries before it have already
        // been written.
        Iterator <String>iterable = params.keySet().iterator();
        while(session != null && iterable.hasNext()) {
            String id = iterable.next();                    
            SQLQuery query = session.createSQLQuery(sql.toString());                              
            query.setInteger(0,params.get(id));
            query.setInteger(1,Integer.valueOf(id));
            query.executeUpdate();
        }
        return true;
    }    
    
    /**
     * 该方法用于更新分类的名称和图标
     */
    public boolean updateAppTypeName(AppType appType)
            throws Exception {
        // A SET clause is built only for fields with text and its trailing comma is then cut: both
        // fields give "set typeName = ? , typeIcon = ? where id = ?", and the icon alone gives
        // "set typeIcon = ? where id = ?".
        StringBuffer sql = new StringBuffer("update t_app_type set");
        if(StringUtils.hasText(appType.getTypeName())) {
            sql.append(" typeName = ? ,");       
        }
        if(StringUtils.hasText(appType.getTypeIcon())) {
            sql.append(" typeIcon = ? ,");        
        }
        
        if(sql.charAt(sql.length() - 1) == ',') {
            sql = new StringBuffer(sql.substring(0,sql.length() - 1));
        }
        sql.append(" where id = ?");
        Session session = this.getSession();
        if(session != null && 
            (StringUtils.hasText(appType.getTypeName()) || 
             StringUtils.hasText(appType.getTypeIcon()))) {
            SQLQuery query = session.createSQLQuery(sql.toString());                              
            // Parameter positions follow the same checks, so the id sits at index 2 when both
            // fields are set and at index 1 when only one is.
            if(StringUtils.hasText(appType.getTypeName())) {
                query.setString(0,appType.getTypeName());
            }
            if(StringUtils.hasText(appType.getTypeIcon()) && StringUtils.hasText(appType.getTypeName())) {
                query.setString(1,appType.getTypeIcon());
                query.setInteger(2,appType.getId());
            }else {
                if(StringUtils.hasText(appType.getTypeIcon())) {
                    query.setString(0,appType.getTypeIcon());
                    query.setInteger(1,appType.getId());
                }else {
                    query.setInteger(1,appType.getId());
                }
            }
            query.executeUpdate();
        }
        return true;
    }   
    
    /**
     * 更新分类的图标
     */
    public boolean updateAppType2ICons(AppType2 appType)
            throws Exception {
        String [] icons = appType.getIconsFileName();
        String [] sql = {
            "update t_type_icon set icon1 = ? where type_id = ?",
            "update t_type_icon set icon2 = ? where type_id = ?",
            "update t_type_icon set icon3 = ? where type_id = ?"
        };
        Session session = this.getSession();
        if(session != null) {
            for(int i = 0 ; i < icons.length ; i++) {
                // icons[i] goes to column icon(i+1), and blank entries leave that column
                // unchanged; a t_type_icon row must already exist for anything to change.
                if(StringUtils.hasText(icons[i])) {
                    SQLQuery query = session.createSQLQuery(sql[i].toString());
                    query.setString(0,icons[i]);
                    query.setInteger(1,appType.getId());
                    query.executeUpdate();
                }
            }
            
        }else {
            return true;
        }
        return true;
    }   
    
    /**
     * 更新分类状态
     */
	public boolean updateAppTypeStatus(AppType appType) throws Exception {
		String sql = "update t_app_type set typeStatus = ? where id = ?";
		Session session = this.getSession();
		if(session != null){
			SQLQuery query = session.createSQLQuery(sql);
			// The status is a single char bound with setCharacter.
			query.setCharacter(0, appType.getTypeStatus());
			query.setInteger(1, appType.getId());
			query.executeUpdate();
		}
		return true;
	}
	
	/*从后台获得分类中的app个数*/
	public int countAppsByAppTypeId(int id) throws Exception {
		String sql = "select count(*) from t_app_info where apptype = ?";

		Object obj = this.getSession().createSQLQuery(sql).setInteger(0, id).uniqueResult();
		// The count arrives in the driver's numeric type: a BigInteger is narrowed with intValue,
		// and any other value is cast to Integer.
		if(obj instanceof BigInteger)
			return ((BigInteger) obj).intValue();
		return  (Integer) obj;
	}
	
	/* 返回分类图标 */
	public List<String> getIcons(Integer id) throws Exception {
		String sql = "SELECT icon1,icon2,icon3 FROM t_type_icon where t_type_icon.type_id = ?";
		@SuppressWarnings("unchecked")
		List<Object[]> icons = this.getSession().createSQLQuery(sql).setInteger(0, id).list();
		// Exactly one icon row is required, and zero or several give null. Null columns become
		// empty strings, so the list always has three entries.
		if(icons != null && icons.size() == 1) {
			Object[] icon = icons.get(0);
			List<String> list = new ArrayList<String>(3);
			list.add((icon[0] != null) ? (String)icon[0] : "");
			list.add((icon[1] != null) ? (String)icon[1] : "");
			list.add((icon[2] != null) ? (String)icon[2] : "");
			return list;
		}
		return null;
	}
	
}
