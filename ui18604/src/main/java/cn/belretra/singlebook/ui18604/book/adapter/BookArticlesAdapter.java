/*
 * Backs BookInfoActivity's chapter ListView with the chapter list and a map from chapter id to
 * download state. setArticleList and setDownStatusMap replace these, updateDownStatus merges one
 * report, and each change calls notifyDataSetChanged. getView picks each row's state text and
 * button label from the map and sends button clicks back to BookInfoActivity.downLoadArticle.
 */
package cn.belretra.singlebook.ui18604.book.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.belretra.base.vo.client.bookinfo.CBookArticleVO;
import cn.belretra.singlebook.ui18604.R;
import cn.belretra.singlebook.ui18604.book.BookInfoActivity;
import cn.belretra.singlebook.ui18604.book.db.DownLoadDao;
import cn.belretra.singlebook.ui18604.download.vo.DownloadArticleVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 章节列表: each row shows the chapter's name, its download state and the download control.
 */
public class BookArticlesAdapter extends BaseAdapter {

    private BookInfoActivity bookInfoActivity;
    private LayoutInflater inflater;
    private List<CBookArticleVO> articleList = new ArrayList<CBookArticleVO>();
    // 下载状态, keyed by chapter (section) id
    private Map<Integer, DownloadArticleVO> downStatusMap = new HashMap<Integer, DownloadArticleVO>();

    public BookArticlesAdapter(BookInfoActivity act) {
        bookInfoActivity = act;
        inflater = LayoutInflater.from(act);
    }

    public void setArticleList(List<CBookArticleVO> list) {
        // Null becomes an empty list, so getCount returns 0 instead of failing.
        articleList = list != null ? list : new ArrayList<CBookArticleVO>();
        notifyDataSetChanged();
    }

    /**
     * Shows each chapter's stored download state.
     */
    public void setDownStatusMap(List<DownloadArticleVO> list) {
        downStatusMap.clear();
        if (list != null) {
            for (DownloadArticleVO vo : list) {
                downStatusMap.put(vo.getSection_id(), vo);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Takes one chapter's new state; sizes of 0 keep the known ones.
     */
    public void updateDownStatus(DownloadArticleVO vo) {
        // Merging into the stored object keeps it current, and it is the same instance the
        // activity gets and changes in downLoadArticle. Example: stored fileSize 2000 and
        // completeSize 500, plus a report with fileSize 0 and completeSize 800, gives 2000 and 800
        // with the report's status.
        DownloadArticleVO old = downStatusMap.get(vo.getSection_id());
        if (old != null && old != vo) {
            old.setStatus(vo.getStatus());
            if (vo.getFileSize() > 0) {
                old.setFileSize(vo.getFileSize());
            }
            if (vo.getCompleteSize() > 0) {
                old.setCompleteSize(vo.getCompleteSize());
            }
        } else {
            // When nothing is stored, or vo is already the stored object, vo is simply put under
            // its chapter id.
            downStatusMap.put(vo.getSection_id(), vo);
        }
        notifyDataSetChanged();
    }

    public DownloadArticleVO getDownStatus(int articleId) {
        return downStatusMap.get(articleId);
    }

    public int getCount() {
        return articleList.size();
    }

    public CBookArticleVO getItem(int position) {
        return articleList.get(position);
    }

    public long getItemId(int position) {
        return articleList.get(position).getId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_book_article, parent, false);
        }
        final CBookArticleVO article = articleList.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_item_bookarticle_name);
        TextView state = (TextView) convertView.findViewById(R.id.tv_item_bookarticle_state);
        Button down = (Button) convertView.findViewById(R.id.btn_item_bookarticle_down);
        name.setText(article.getArticle_name());
        DownloadArticleVO vo = downStatusMap.get(article.getId());
        // Re-enabled on each call because rows are recycled and a finished row disables its
        // button.
        down.setEnabled(true);
        if (vo == null) {
            state.setText("");
            down.setText("下载");
        } else if (vo.getStatus() == DownLoadDao.DOWNLOADFINISH) {
            state.setText("已下载");
            down.setText("已下载");
            down.setEnabled(false);
        } else if (vo.getStatus() == DownLoadDao.DOWNLOADPAUSE) {
            state.setText("已暂停");
            down.setText("继续");
        } else if (vo.getStatus() == DownLoadDao.DOWNLOADING && vo.getFileSize() > 0) {
            state.setText("下载中 " + (vo.getCompleteSize() * 100L / vo.getFileSize()) + "%");
            down.setText("暂停");
        } else {
            state.setText("等待下载");
            down.setText("暂停");
        }
        // The listener is set on each bind, since a recycled row may now show a different chapter.
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookInfoActivity.downLoadArticle(article);
            }
        });
        return convertView;
    }
}
