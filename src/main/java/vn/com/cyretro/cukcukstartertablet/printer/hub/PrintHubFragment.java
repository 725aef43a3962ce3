/*
 * Turns EventBus events into printed kitchen tickets and invoices. It fills two containers with
 * print views, waits for a layout pass, captures each child as a bitmap and hands the list to a
 * PrintQueueManager. Each event first clears its pending flag and its container and registers a
 * new layout listener. The flag set by markKitchenDirty or markInvoiceDirty is what lets that
 * listener print, and the listener clears it afterwards. The kitchen and invoice flows share the
 * loading dialog, the paused flag and the queue of deferred retry dialogs, which onResume drains.
 * The presenter gets this fragment as its callbacks and is disposed once the print queue reports
 * idle.
 */
package vn.com.cyretro.cukcukstartertablet.printer.hub;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.InvoiceView2;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.InvoiceView;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.BasePrintView;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.KitchenBarDefaultPrintView;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.KitchenBarK58PrintView;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.KitchenBarPrintView;
import vn.com.cyretro.cukcukstartertablet.enums.OrderStatus;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetailWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.OrderSendKitchenBar;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInvoiceData;
import vn.com.cyretro.cukcukstartertablet.entity.PrintKitchenBarInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.event.KitchenBarOrder;
import vn.com.cyretro.cukcukstartertablet.event.NoItemsModel;
import vn.com.cyretro.cukcukstartertablet.event.OrderWithDetails;
import vn.com.cyretro.cukcukstartertablet.event.StringHolder;
import vn.com.cyretro.cukcukstartertablet.event.TextHolder;
import vn.com.cyretro.cukcukstartertablet.printer.PrintQueueManager;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.printer.RetryPrintDialog;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

/**
 * Fragment điều phối in bếp và in hóa đơn.
 *
 * Nhận sự kiện từ EventBus → chuyển cho Presenter xử lý → hiển thị view in
 * (KitchenBarView / InvoiceView) → chụp bitmap → đưa vào hàng đợi in.
 *
 * - In bếp: addKitchenOrder() / addCancelledKitchenOrder() → markKitchenDirty() → in bếp.
 * - In hóa đơn: addInvoice() → markInvoiceDirty() → in hóa đơn.
 *
 * Nhận sự kiện qua EventBus: NoItemsModel, StringHolder, KitchenBarOrder, OrderWithDetails.
 */
public class PrintHubFragment extends PresenterFragment implements PrintHubContract.PrintHubView,InvoicePrintView, KitchenPrintView {


   @BindView(R.id.lnRoot)
   LinearLayout lnRoot;

   /**
    * Holds the kitchen ticket views built by addKitchenOrder and addCancelledKitchenOrder; every
    * KitchenBarPrintView child is captured on the first layout pass after markKitchenDirty.
    */
   @BindView(R.id.lnRootOrder)
   LinearLayout lnRootOrder;

   /**
    * Holds the views built by addInvoice; its BasePrintView children are captured on the first
    * layout pass after markInvoiceDirty.
    */
   @BindView(R.id.lnRootInvoice)
   LinearLayout lnRootInvoice;

   /**
    * Ref ID of the first bar of the latest KitchenBarOrder. Kitchen print callbacks read this
    * field when they run, not when the job was queued, and pass it to markKitchenBarPrinted and
    * the TextHolder event.
    */
   private String refId;

   /**
    * True between markKitchenDirty and the next kitchen layout callback; while it is false, layout
    * passes such as the one after removeAllViews print nothing.
    */
   private boolean kitchenPending = false;


   /**
    * Invoice counterpart of kitchenPending, set by markInvoiceDirty and cleared by the invoice
    * layout listener.
    */
   private boolean invoicePending = false;


   /**
    * Current listener for each container, kept so a reset, a print callback or onResume can
    * unregister it; each reset removes the old one before adding a new one.
    */
   private ViewTreeObserver.OnGlobalLayoutListener kitchenLayoutListener;
   private ViewTreeObserver.OnGlobalLayoutListener invoiceLayoutListener;

   /**
    * Loading dialog shown while a job prints, created in bindViews and guarded by loadingShown.
    */
   private DiagramHostFragment loadingDialog;

   /**
    * Printer settings loaded in initData and reloaded on NoItemsModel; they give the page number
    * of every captured bitmap and are passed to enqueuePrint, and kitchenPrintInfo also picks the
    * ticket layout.
    */
   private PrintInfo kitchenPrintInfo;
   private PrintInfo invoicePrintInfo;
   /**
    * Prints queued bitmap lists and reports back through PrintCallback; its idle state decides
    * when loading is hidden and the presenter disposed.
    */
   private PrintQueueManager printerManager;





   /**
    * True while the loading dialog is up, so a second show or a second dismiss is skipped.
    */
   private boolean loadingShown;


   /**
    * True between onPause and onResume; while set, loading changes are skipped and retry dialogs
    * are queued instead of shown.
    */
   private boolean isPaused;


   // Hộp thoại in lại phát sinh khi fragment đang tạm dừng, hiển thị lại khi onResume
   private final Queue<RetryPrintDialog> pendingDialogs = new LinkedList<>();



   @Override
   protected int getLayoutResId() {
      return R.layout.fragment_print_hub;
   }

   @Override
   protected Presenter createPresenter() {
      return buildPresenter();
   }


   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Registered here and unregistered in onDestroy, so events keep arriving for the whole
      // fragment lifetime, including while it is paused.
      EventBus.getDefault().register(this);
   }

   @Override
   public void onPause() {
      super.onPause();
      isPaused = true;

   }

   @Override
   public void onResume() {
      super.onResume();
      isPaused = false;
      // A job that finished while paused could not dismiss the loading dialog; do it now.
      hideLoading();
      // Shows every retry dialog deferred while paused, in the order the jobs failed, then
      // unregisters both layout listeners.
      if (!pendingDialogs.isEmpty()) {
         Log.d("onResume:", "Queue: " + pendingDialogs.size());
         // peek and poll together empty the queue, so each dialog is shown once.
         while (pendingDialogs.peek() != null) {
            Log.d("onResume: ", "QueueItem");
            RetryPrintDialog dialog = pendingDialogs.poll();
            if (dialog != null) {
               dialog.show();

            }
         }
         // The listeners are dropped only when dialogs were pending; otherwise they stay
         // registered.
         removeInvoiceListener();
         removeKitchenListener();
      }

   }
   @Override
   public void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }


   protected PrintHubContract.PrintHubPresenter buildPresenter() {
      // The fragment fills three of the argument slots, with a new PrintDataRepository as the data
      // source.
      return new PrintPresenter(this, new PrintDataRepository(), this,this);
   }




   @Override
   protected void initData() {
      // Any failure is logged and leaves these fields as they were, which on a first call means
      // null.
      try {
         printerManager = new PrintQueueManager(getContext());
         kitchenPrintInfo = PrinterSettings.getKitchenBarInfo();
         invoicePrintInfo = PrinterSettings.getInvoiceInfo();
      } catch (Exception e) {
         AppUtils.logException(e);
      }

   }


   @Override
   protected void bindViews() {
      try {
         loadingDialog = new DiagramHostFragment();
      } catch (Exception e) {
         AppUtils.logException(e);
      }
   }


   @Subscribe
   public void onEvent(NoItemsModel model) {
      try {
         kitchenPrintInfo = PrinterSettings.getKitchenBarInfo();
         invoicePrintInfo = PrinterSettings.getInvoiceInfo();
         printerManager.reset();
      } catch (Exception e) {
         AppUtils.logException(e);
      }
   }

   @Subscribe
   public void onEvent(StringHolder data) {
      try {
         invoicePending = false;
         resetInvoiceListener();
         ((PrintHubContract.PrintHubPresenter) presenter).printInvoiceById(data.getValue());
      } catch (Exception e) {
         AppUtils.logException(e);
      }
   }

   @Subscribe
   public void onEvent(KitchenBarOrder data) {
      try {
         kitchenPending = false;
         if (data.getBars() == null || data.getBars().isEmpty()) {
            return;
         }
         resetKitchenListener();
         // The cast expects the first bar to be an OrderSendKitchenBar; any other type throws
         // ClassCastException, which the catch below logs.
         refId = ((OrderSendKitchenBar) data.getBars().get(0)).getRefID();
         ((PrintHubContract.PrintHubPresenter) presenter).sendKitchenBar(refId);
      } catch (Exception e) {
         AppUtils.logException(e);
      }
   }

   @Subscribe
   public void onEvent(OrderWithDetails data) {
      try {
         kitchenPending = false;
         if (data.getOrder() == null || data.getDetails() == null || data.getDetails().isEmpty()) {
            return;
         }
         resetKitchenListener();
         addCancelledKitchenOrder(data.getOrder(), flattenOrderDetails(data.getDetails()))
                 .markKitchenDirty();
      } catch (Exception e) {
         AppUtils.logException(e);
      }
   }

   /**
    * Làm phẳng danh sách OrderDetailWrapper thành một danh sách OrderDetail,
    * gộp món cha và childOrderDetail thành 1 cấp.
    *
    * Ví dụ:
    * Input: [{parent=Phở, children=[Trứng, Hành]}, {parent=Nước}, {parent=Cơm, children=[Gà]}]
    * Output: [Phở, Trứng, Hành, Nước, Cơm, Gà]
    */
   private List<OrderDetail> flattenOrderDetails(List<OrderDetailWrapper> wrappers) {
      List<OrderDetail> flattened = new ArrayList<>();
      for (OrderDetailWrapper wrapper : wrappers) {
         OrderDetail parent = wrapper.getOrderDetail();
         // A wrapper with no parent still contributes its children, so the list can start with
         // child items.
         if (parent != null) {
            flattened.add(parent);
         }
         if (wrapper.getChildOrderDetail() != null) {
            flattened.addAll(wrapper.getChildOrderDetail());
         }
      }
      return flattened;
   }

   /**
    * Empties the kitchen container and installs a new layout listener; callers clear
    * kitchenPending first so layout passes before markKitchenDirty do not print.
    */
   private void resetKitchenListener() {
      lnRootOrder.removeAllViews();
      removeKitchenListener();

      // In bếp sau khi các view đã được layout xong
      kitchenLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            // Global layout fires for any layout of the tree, so the flag limits printing to one
            // capture per markKitchenDirty.
            if (!kitchenPending) return;
            printKitchenBitmaps(collectKitchenBitmaps(lnRootOrder));
            // Cleared after capture so later layouts, with the listener still registered, do not
            // print the same views again.
            kitchenPending = false;
         }
      };
      // A dead observer cannot take a listener, and in that case nothing prints for this event.
      if (lnRootOrder.getViewTreeObserver().isAlive()) {
         lnRootOrder.getViewTreeObserver().addOnGlobalLayoutListener(kitchenLayoutListener);
      }
   }

   private void removeKitchenListener() {
      try {
         if (kitchenLayoutListener != null && lnRootOrder.getViewTreeObserver().isAlive()) {
            // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN) on, and older versions
            // use removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
               lnRootOrder.getViewTreeObserver().removeOnGlobalLayoutListener(kitchenLayoutListener);
            } else {
               lnRootOrder.getViewTreeObserver().removeGlobalOnLayoutListener(kitchenLayoutListener);
            }
         }
      } catch (Exception e) {
         AppUtils.logException(e);
      }
   }

   /**
    * Invoice counterpart of resetKitchenListener, working on lnRootInvoice and invoicePending.
    */
   private void resetInvoiceListener() {
      lnRootInvoice.removeAllViews();
      removeInvoiceListener();

      // In hóa đơn sau khi các view đã được layout xong
      invoiceLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            if (!invoicePending) return;
            printInvoiceBitmaps(collectInvoiceBitmaps(lnRootInvoice));
            invoicePending = false;
         }
      };
      if (lnRootInvoice.getViewTreeObserver().isAlive()) {
         lnRootInvoice.getViewTreeObserver().addOnGlobalLayoutListener(invoiceLayoutListener);
      }
   }

   private void removeInvoiceListener() {
      try {
         if (invoiceLayoutListener != null && lnRootInvoice.getViewTreeObserver().isAlive()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
               lnRootInvoice.getViewTreeObserver().removeOnGlobalLayoutListener(invoiceLayoutListener);
            } else {
               lnRootInvoice.getViewTreeObserver().removeGlobalOnLayoutListener(invoiceLayoutListener);
            }
         }
      } catch (Exception e) {
         AppUtils.logException(e);
      }
   }

   /**
    * Returns one pair per KitchenBarPrintView child, each carrying the kitchen page number. Other
    * children are skipped, and an empty container gives an empty list. For example, three kitchen
    * views give three pairs that share one page number.
    */
   private List<Pair<Bitmap, Integer>> collectKitchenBitmaps(LinearLayout parent) {
      List<Pair<Bitmap, Integer>> bitmaps = new ArrayList<>();
      if (parent.getChildCount() <= 0) {
         return bitmaps;
      }
      for (int i = 0; i < parent.getChildCount(); i++) {
         View child = parent.getChildAt(i);
         if (child instanceof KitchenBarPrintView) {
            KitchenBarPrintView view = (KitchenBarPrintView) child;
            Bitmap bitmap = view.captureBitmap();
            bitmaps.add(new Pair<>(bitmap, kitchenPrintInfo.getPageNumber()));
         }
      }
      return bitmaps;
   }

   /**
    * Same as collectKitchenBitmaps, but for BasePrintView children and invoicePrintInfo's page
    * number.
    */
   private List<Pair<Bitmap, Integer>> collectInvoiceBitmaps(LinearLayout parent) {
      List<Pair<Bitmap, Integer>> bitmaps = new ArrayList<>();
      if (parent.getChildCount() <= 0) {
         return bitmaps;
      }
      for (int i = 0; i < parent.getChildCount(); i++) {
         View child = parent.getChildAt(i);
         if (child instanceof BasePrintView) {
            BasePrintView view = (BasePrintView) child;
            Bitmap bitmap = view.captureBitmap();
            bitmaps.add(new Pair<>(bitmap, invoicePrintInfo.getPageNumber()));
         }
      }
      return bitmaps;
   }

   public void showKitchenSuccess() {
      try {
         CustomToast.showMessage(getContext(), "Gửi bếp bar thành công.");

      } catch (Exception e) {
         AppUtils.logException(e);
      }

   }

   @Override
   public KitchenPrintView addKitchenOrder(Order order, List<OrderDetail> details) {
      if (details == null || details.isEmpty()) {
         return this;
      }
      PrintKitchenBarInfoWrapper wrapper = new PrintKitchenBarInfoWrapper();
      wrapper.setPrintInfo(kitchenPrintInfo);

      // The Order that is passed in is changed in place to SERVING before it is wrapped.
      order.setOrderStatus(OrderStatus.SERVING.getValue());
      wrapper.setOrder(order);

      wrapper.setOrderDetailList(details);

      KitchenBarPrintView view;
      // The page type picks the view: the K80 value gives KitchenBarDefaultPrintView, and any
      // other value gives KitchenBarK58PrintView.
      if (kitchenPrintInfo.getPageType() == PageType.K80.getValue()) {
         view = new KitchenBarDefaultPrintView(lnRootOrder.getContext());
      } else {
         view = new KitchenBarK58PrintView(lnRootOrder.getContext());
      }
      view.setPrintInfoWrapper(wrapper);
      view.refresh();
      lnRootOrder.addView(view);

      return this;
   }

   @Override
   public KitchenPrintView addCancelledKitchenOrder(Order order, List<OrderDetail> details) {
      if (details == null || details.isEmpty()) {
         return this;
      }
      PrintKitchenBarInfoWrapper wrapper = new PrintKitchenBarInfoWrapper();
      wrapper.setPrintInfo(kitchenPrintInfo);

      order.setOrderStatus(OrderStatus.CANCELLED.getValue());
      wrapper.setOrder(order);

      wrapper.setOrderDetailList(details);

      KitchenBarPrintView view;
      if (kitchenPrintInfo.getPageType() == PageType.K80.getValue()) {
         view = new KitchenBarDefaultPrintView(lnRootOrder.getContext());
      } else {
         view = new KitchenBarK58PrintView(lnRootOrder.getContext());
      }
      view.setPrintInfoWrapper(wrapper);
      view.refresh();
      lnRootOrder.addView(view);

      return this;
   }

   @Override
   public void markKitchenDirty() {
      kitchenPending = true;
      lnRootOrder.invalidate();
   }

   @Override
   public InvoicePrintView addInvoice(PrintInvoiceData printInvoiceData) {
      if (printInvoiceData == null
              || printInvoiceData.getInvoice() == null
              || printInvoiceData.getInvoiceDetailList() == null
              || printInvoiceData.getInvoiceDetailList().isEmpty()) {
         return this;
      }
      PrintInfoWrapper wrapper = new PrintInfoWrapper();
      wrapper.setPrintInfo(PrinterSettings.getInvoiceInfo());
      wrapper.setBranch(AppUtils.branch);
      wrapper.setInvoice(printInvoiceData.getInvoice());
      wrapper.setListDetail(printInvoiceData.getInvoiceDetailList());

      BasePrintView view;
      // The K80 value gives InvoiceView2, and any other page type gives InvoiceView.
      if (wrapper.getPrintInfo().getPageType() == PageType.K80.getValue()) {
         view = new InvoiceView2(lnRootInvoice.getContext());
      } else {
         view = new InvoiceView(lnRootOrder.getContext());
      }
      view.setPrintInfoWrapper(wrapper);
      view.reloadItems();
      lnRootInvoice.addView(view);

      return this;
   }

   @Override
   public void markInvoiceDirty() {
      invoicePending = true;
      lnRootInvoice.invalidate();
   }

   /**
    * Queues captured kitchen bitmaps on the kitchen printer; an empty list, for example when no
    * child was a KitchenBarPrintView, prints nothing. A retry re-enters this method with the same
    * bitmaps, so the views need not still exist.
    */
   private void printKitchenBitmaps(final List<Pair<Bitmap, Integer>> bitmaps) {
      if (bitmaps == null || bitmaps.isEmpty()) {
         return;
      }
      printerManager.enqueuePrint(bitmaps, kitchenPrintInfo, new PrintQueueManager.PrintCallback() {
         @Override
         public void onPrintStart() {
            // Repeated starts are ignored by showLoading while the dialog is up.
            showLoading();
            Log.d("PrintOrder: ", "In bếp");
         }

         @Override
         public void onPrintSuccess() {
            // With no presenter, the toast, the mark and the TextHolder event are skipped, but
            // loading is still hidden.
            if (presenter != null) {
               showKitchenSuccess();
               ((PrintHubContract.PrintHubPresenter) presenter).markKitchenBarPrinted(refId);
               // Tells other subscribers which ref ID was printed.
               EventBus.getDefault().post(new TextHolder(refId));
            }
            hideLoading();
            // The next kitchen event registers a new listener through resetKitchenListener.
            removeKitchenListener();
         }

         @Override
         public void onPrintError() {
            if (presenter != null) {
               ((PrintHubContract.PrintHubPresenter) presenter).markKitchenBarPrinted(refId);
            }
            Log.d("PrintOrder: ", "In bếp lỗi");
            // Hidden before the dialog appears, and only if the queue reports idle.
            hideLoading();
            RetryPrintDialog dialog = new RetryPrintDialog(getContext(), "Gửi bếp không thành công",
                    new RetryPrintDialog.RetryPrintDialogListener() {
                       @Override
                       public void onSkip(RetryPrintDialog dialog) {
                          try {
                             dialog.dismiss();
                          } catch (Exception e) {
                             AppUtils.logException(e);
                          }
                       }

                       @Override
                       public void onRetry(RetryPrintDialog dialog) {
                          try {
                             dialog.dismiss();
                             printKitchenBitmaps(bitmaps);
                          } catch (Exception e) {
                             AppUtils.logException(e);
                          }
                       }
                    });
            // While paused, the dialog waits in pendingDialogs for onResume; otherwise it shows
            // now and the listener is removed.
            if (isPaused) {
               pendingDialogs.add(dialog);
            } else {
               dialog.show();
               removeKitchenListener();
            }
         }

         @Override
         public void onConnectError() {
            if (presenter != null) {
               ((PrintHubContract.PrintHubPresenter) presenter).markKitchenBarPrinted(refId);
            }
            hideLoading();
            RetryPrintDialog dialog = new RetryPrintDialog(getContext(), "Không thể kết nối tới máy in bếp",
                    new RetryPrintDialog.RetryPrintDialogListener() {
                       @Override
                       public void onSkip(RetryPrintDialog dialog) {
                          try {
                             dialog.dismiss();
                          } catch (Exception e) {
                             AppUtils.logException(e);
                          }
                       }

                       @Override
                       public void onRetry(RetryPrintDialog dialog) {
                          try {
                             dialog.dismiss();
                             printKitchenBitmaps(bitmaps);
                          } catch (Exception e) {
                             AppUtils.logException(e);
                          }
                       }
                    });
            if (isPaused) {
               pendingDialogs.add(dialog);
            } else {
               dialog.show();
               removeKitchenListener();
            }
         }
      });
   }

   /**
    * Invoice counterpart of printKitchenBitmaps: there are no presenter calls and no toast, and a
    * failure while building or showing a dialog is only logged.
    */
   private void printInvoiceBitmaps(final List<Pair<Bitmap, Integer>> bitmaps) {
      if (bitmaps == null || bitmaps.isEmpty()) {
         return;
      }
      printerManager.enqueuePrint(bitmaps, invoicePrintInfo, new PrintQueueManager.PrintCallback() {
         @Override
         public void onPrintStart() {
            showLoading();
            Log.d("PrintOrder: ", "In hóa đơn");
         }

         @Override
         public void onPrintSuccess() {
            Log.d("PrintOrder: ", "In hóa đơn thành công");
            hideLoading();
            removeInvoiceListener();
         }

         @Override
         public void onPrintError() {
            try {
               Log.d("PrintOrder: ", "In hóa đơn lỗi");
               hideLoading();
               // Unlike the other dialogs, this message comes from a string resource.
               RetryPrintDialog dialog = new RetryPrintDialog(getContext(), getString(R.string.dialog_retry_print_message),
                       new RetryPrintDialog.RetryPrintDialogListener() {
                          @Override
                          public void onSkip(RetryPrintDialog dialog) {
                             try {
                                dialog.dismiss();
                             } catch (Exception e) {
                                AppUtils.logException(e);
                             }
                          }

                          @Override
                          public void onRetry(RetryPrintDialog dialog) {
                             try {
                                dialog.dismiss();
                                printInvoiceBitmaps(bitmaps);
                             } catch (Exception e) {
                                AppUtils.logException(e);
                             }
                          }
                       });
               if (isPaused) {
                  pendingDialogs.add(dialog);
               } else {
                  dialog.show();
                  removeInvoiceListener();
               }
            } catch (Exception e) {
               AppUtils.logException(e);
            }
         }

         @Override
         public void onConnectError() {
            try {
               hideLoading();
               RetryPrintDialog dialog = new RetryPrintDialog(getContext(), "Không thể kết nối tới máy in hóa đơn",
                       new RetryPrintDialog.RetryPrintDialogListener() {
                          @Override
                          public void onSkip(RetryPrintDialog dialog) {
                             try {
                                dialog.dismiss();
                             } catch (Exception e) {
                                AppUtils.logException(e);
                             }
                          }

                          @Override
                          public void onRetry(RetryPrintDialog dialog) {
                             try {
                                dialog.dismiss();
                                printInvoiceBitmaps(bitmaps);
                             } catch (Exception e) {
                                AppUtils.logException(e);
                             }
                          }
                       });
               if (isPaused) {
                  pendingDialogs.add(dialog);
               } else {
                  dialog.show();
                  removeInvoiceListener();
               }
            } catch (Exception e) {
               AppUtils.logException(e);
            }
         }
      });
   }

   /**
    * Shows the shared loading dialog once; for example, two jobs that both call onPrintStart show
    * it only the first time. It is skipped while paused.
    */
   public void showLoading() {
      try {
         if (isPaused || loadingDialog == null || loadingShown) {
            return;
         }
         loadingShown = true;
         loadingDialog.show(getFragmentManager());
      } catch (Exception e) {
         AppUtils.logException(e);
      }

   }

   /**
    * Dismisses loading only when printerManager.isIdle() is true; otherwise the dialog stays up
    * until a later call finds the queue idle. While paused it does nothing, and onResume calls it
    * again.
    */
   public void hideLoading() {
      try {
         if (isPaused || loadingDialog == null || !loadingShown) {
            return;
         }
         if (printerManager.isIdle()) {
            loadingShown = false;
            loadingDialog.dismiss();

            // Runs only after a dismiss, so the presenter is disposed once per loading cycle.
            notifyPrintFinished();
         }
      } catch (Exception e) {
         AppUtils.logException(e);
      }
   }


   /**
    * Checks again that the queue is idle before disposing the presenter.
    */
   private void notifyPrintFinished() {
      try {
         if (presenter != null && printerManager.isIdle()) {
            ((PrintHubContract.PrintHubPresenter) presenter).dispose();
         }
      } catch (Exception e) {
         AppUtils.logException(e);
      }
   }

}
